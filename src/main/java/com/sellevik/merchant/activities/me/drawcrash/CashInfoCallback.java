package com.sellevik.merchant.activities.me.drawcrash;

import android.view.View;

import com.sellevik.merchant.bean.WithdrawMoneyBean;
import com.sellevik.merchant.net.NetUtil.FinishCallback;
import com.sellevik.merchant.util.Logger;
import com.sellevik.merchant.util.StringUtil;

/**
 * Callback for the withdrawable amounts on the cash screen.
 */
final class CashInfoCallback implements FinishCallback {

	private CashActivity activity;
	
	CashInfoCallback(CashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(int code) {
		if (code == 65539) {
			activity.noNetworkLayout.setVisibility(View.VISIBLE);
			activity.noDataLayout.setVisibility(View.GONE);
			activity.requestFailureLayout.setVisibility(View.GONE);
			activity.contentLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSuccess(Object bean) {
		WithdrawMoneyBean walletBean = (WithdrawMoneyBean) bean;
		// money and totalMoney are stored on the activity as well as shown, so later steps read
		// these formatted strings.
		activity.money = StringUtil.formatMoney(walletBean.rebate_amount);
		activity.totalMoney = StringUtil.formatMoney(walletBean.settlement_amount);
		activity.dividedView.setText(activity.money);
		activity.incomeView.setText(activity.totalMoney);
		activity.requestFailureLayout.setVisibility(View.GONE);
		activity.noNetworkLayout.setVisibility(View.GONE);
		activity.noDataLayout.setVisibility(View.GONE);
		activity.contentLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFail(int resultCode, String msg) {
		// On failure the failure layout replaces the content; the message is not shown.
		Logger.syncEnabledState();
		activity.requestFailureLayout.setVisibility(View.VISIBLE);
		activity.noNetworkLayout.setVisibility(View.GONE);
		activity.noDataLayout.setVisibility(View.GONE);
		activity.contentLayout.setVisibility(View.GONE);
	}
}
