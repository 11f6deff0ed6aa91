/*
 * Loads the withdrawable rebate amount for the divided-income screen, stores it on the activity as
 * money and displays it. It switches between the content, no-network and failure layouts.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.view.View;

import com.sellevik.merchant.bean.WithdrawMoneyBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.net.NetUtil.FinishCallback;
import com.sellevik.merchant.util.StringUtil;

final class DivideIncomeCallback implements FinishCallback {

	private DivideIncomeActivity activity;

	DivideIncomeCallback(DivideIncomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(int code) {
		if (code == NetUtil.CODE_NO_NETWORK) {
			activity.noNetworkLayout.setVisibility(View.VISIBLE);
			activity.requestFailureLayout.setVisibility(View.GONE);
			activity.contentContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFail(int resultCode, String msg) {
		// A failure hides both the content and the no-network layout, whatever resultCode and msg
		// hold.
		activity.noNetworkLayout.setVisibility(View.GONE);
		activity.requestFailureLayout.setVisibility(View.VISIBLE);
		activity.contentContainer.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(Object bean) {
		WithdrawMoneyBean walletBean = (WithdrawMoneyBean) bean;
		activity.money = StringUtil.formatMoney(walletBean.rebate_amount);
		// A zero amount is always shown as "0.0", whatever formatMoney returned for 0; any other
		// value keeps the formatted string.
		if (walletBean.rebate_amount == 0) {
			activity.money = "0.0";
		}
		activity.totalMoneyText.setText(activity.money);
		activity.noNetworkLayout.setVisibility(View.GONE);
		activity.requestFailureLayout.setVisibility(View.GONE);
		activity.contentContainer.setVisibility(View.VISIBLE);
	}
}
