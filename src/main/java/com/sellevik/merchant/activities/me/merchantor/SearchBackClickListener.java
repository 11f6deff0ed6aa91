/*
 * Click handler that closes SearchStaffAcitity when the back control is tapped, with no other
 * cleanup.
 */
package com.sellevik.merchant.activities.me.merchantor;

import android.view.View;

/**
 * 点击返回按钮退出
 */
final class SearchBackClickListener implements View.OnClickListener {
	private SearchStaffAcitity activity;

	SearchBackClickListener(SearchStaffAcitity activity) {
		this.activity = activity;
	}

    @Override
	public final void onClick(View view) {
		activity.finish();

	}

}
