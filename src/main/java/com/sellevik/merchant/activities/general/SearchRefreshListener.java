/*
 * Handles a pull-down refresh in the search activity by resetting the page index to 1 and running
 * the search again for the trimmed query.
 */
package com.sellevik.merchant.activities.general;

import android.text.TextUtils;

import zrc.widget.ZrcListView;

final class SearchRefreshListener implements ZrcListView.OnStartListener {
	
	private GerneralSearchActivity activity;
	
	SearchRefreshListener(GerneralSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.pageIndex = 1;
		if(!TextUtils.isEmpty(activity.searchEdit.getText().toString())){
			activity.search(activity.searchEdit.getText().toString().trim(),"");
		}else{
			activity.listView.stopLoadMore();
			activity.listView.setRefreshFail();
		}
	}

}
