/*
 * Reacts to the result of a load-more request for the cash list, and reaches the activity through
 * the listener that started the request.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.view.View;

import com.sellevik.merchant.bean.CashListBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.net.NetUtil.FinishNetCallback;
import com.sellevik.merchant.util.DialogUtil;

import java.util.List;

final class CashListLoadMoreCallback implements FinishNetCallback<CashListBean> {

	private CashListLoadMoreListener listener;
	
	CashListLoadMoreCallback(CashListLoadMoreListener listener) {
		this.listener = listener;
	}

	@Override
	public void onStart(int code) {
		if (code == NetUtil.CODE_NO_NETWORK) {
			listener.activity.noNetworkLayout.setVisibility(View.VISIBLE);
			listener.activity.noDataLayout.setVisibility(View.GONE);
			listener.activity.requestFailureLayout.setVisibility(View.GONE);
			listener.activity.listView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFinish(int resultCode, String msg, List<CashListBean> data) {
		// A null result means there is no further page. The "no more records" toast is shown only
		// while pendingCount is below 3, and each toast raises it by one, so repeated pulls stop
		// showing it once the count reaches 3.
		if (data == null && listener.activity.pendingCount < 3) {
			listener.activity.pendingCount++;
			DialogUtil.showToast(listener.activity.mContext, "没有更多记录了哦");
		}
	}

}
