/*
 * Handles the first page or a reload of the cash list: on start and on finish it shows exactly one
 * of the activity's four views, no network, no data, failure or the list. Failure codes are tested
 * before the data, so a failed request that still carries data shows the failure layout; only a
 * non-empty list refreshes the list state and shows the list.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.view.View;

import com.sellevik.merchant.bean.CashListBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.net.NetUtil.FinishNetCallback;

import java.util.List;

/**
 * Callback for a fresh cash list load; it resets the load-more toast limit and picks the state
 * layout.
 */
final class CashListLoadCallback implements FinishNetCallback<CashListBean> {

	private CashListActivity activity;
	
	CashListLoadCallback(CashListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(int code) {
		// Other start codes leave the views as they are until onFinish.
		if (code == NetUtil.CODE_NO_NETWORK) {
			activity.noNetworkLayout.setVisibility(View.VISIBLE);
			activity.noDataLayout.setVisibility(View.GONE);
			activity.requestFailureLayout.setVisibility(View.GONE);
			activity.listView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFinish(int resultCode, String msg, List<CashListBean> data) {
		// Resetting pendingCount lets the "no more records" toast show again after a reload.
		activity.pendingCount = 0;
		// result codes that mean the request failed
		if (resultCode == NetUtil.CODE_CONNECT_TIMEOUT
				|| resultCode == NetUtil.CODE_IO_EXCEPTION
				|| resultCode == NetUtil.CODE_REQUEST_FAIL
				|| resultCode == NetUtil.CODE_RESPONSE_FAIL
				|| resultCode == 5) {
			// All four views are set together on every branch, so no earlier state stays visible.
			activity.noNetworkLayout.setVisibility(View.GONE);
			activity.noDataLayout.setVisibility(View.GONE);
			activity.requestFailureLayout.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		} else if (data == null || (data != null && data.size() == 0)) {
			// Empty data shows the no-data layout.
			activity.noNetworkLayout.setVisibility(View.GONE);
			activity.noDataLayout.setVisibility(View.VISIBLE);
			activity.requestFailureLayout.setVisibility(View.GONE);
			activity.listView.setVisibility(View.GONE);
		} else {
			// Called only on this branch, so failed or empty loads never reach it.
			activity.updateListViewStatusByDataState();
			activity.noNetworkLayout.setVisibility(View.GONE);
			activity.noDataLayout.setVisibility(View.GONE);
			activity.requestFailureLayout.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
		}
	}
}
