/*
 * Runs when a settlement list request finishes. It shows the content layout, and it also shows the
 * info text when the list view holds any rows.
 */
package com.sellevik.merchant.activities.general;

import android.view.View;

import com.sellevik.merchant.bean.CashListBean;
import com.sellevik.merchant.net.NetUtil.FinishNetCallback;

import java.util.List;

final class SettlementListFinishCallback implements FinishNetCallback<CashListBean> {
	
	private SettlementIncomeActivity activity;
	
	SettlementListFinishCallback(SettlementIncomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onStart(int connectId) {

	}

	@Override
	public void onFinish(int resultCode, String msg,
			List<CashListBean> result) {
		// This runs the same way whatever resultCode is, and any exception from the view calls is
		// swallowed.
		try {
			activity.contentLayout.setVisibility(View.VISIBLE);
			// When the list view reports no rows, the info text keeps its current visibility.
			if (activity.listView.getCount() > 0) {
				activity.infoText.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
	}

}
