/*
 * Starts a load-more in the search activity by advancing its page index and searching again with
 * the trimmed query text.
 */
package com.sellevik.merchant.activities.general;

import android.text.TextUtils;

import zrc.widget.ZrcListView;

final class SearchLoadMoreListener implements ZrcListView.OnStartListener {
	
	private GerneralSearchActivity activity;
	
	SearchLoadMoreListener(GerneralSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// The emptiness test runs before trimming, so a field holding only spaces still advances
		// the page and searches with an empty query.
		if(!TextUtils.isEmpty(activity.searchEdit.getText().toString())){
			activity.pageIndex++;
			activity.search(activity.searchEdit.getText().toString().trim(),"");
		}
	}

}
