package com.sellevik.merchant.activities.general;

import com.sellevik.merchant.util.DialogUtil;

import zrc.widget.t;

/**
 * Toasts the tapped item's index.
 */
final class SearchToastListener implements t {
	
	private GerneralSearchActivity activity;
	
	SearchToastListener(GerneralSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void a(int index) {
		DialogUtil.showToast(activity.mContext, "" + index);
	}

}
