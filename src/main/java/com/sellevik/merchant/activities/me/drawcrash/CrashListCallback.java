/*
 * Sets the CrashList screen's layouts from a list request. It shows the no-network layout at start
 * when there is no connection, and the no-data layout when the refresh finishes with the
 * empty-data code.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.view.View;

import com.sellevik.merchant.bean.CashListBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.net.NetUtil.FinishNetCallback;

import java.util.List;

final class CrashListCallback implements FinishNetCallback<CashListBean> {

	private CrashList activity;

	CrashListCallback(CrashList activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(int code) {
		if (code == NetUtil.CODE_NO_NETWORK) {
			activity.noNetworkLayout.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
			activity.noDataLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFinish(int resultCode, String msg, List<CashListBean> data) {
		// Any other result code leaves the layouts as they were.
		if (resultCode == NetUtil.CODE_REFRESH_EMPTY_DATA) {
			activity.noDataLayout.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		}
	}

}
