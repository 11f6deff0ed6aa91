/*
 * Shows the clicked row's index as a toast when a list item is clicked, using the search
 * activity's context.
 */
package com.sellevik.merchant.activities.general;

import com.sellevik.merchant.util.DialogUtil;

import zrc.widget.ZrcListView;

final class SearchToastListener implements ZrcListView.OnItemClickListener {
	
	private GerneralSearchActivity activity;
	
	SearchToastListener(GerneralSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(int index) {
		DialogUtil.showToast(activity.mContext, "" + index);
	}

}
