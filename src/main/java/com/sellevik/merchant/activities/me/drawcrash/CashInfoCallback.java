/*
 * Loads the withdrawable and settled amounts for the cash screen and switches between the amount
 * container and the no-network or failure layouts. On success both amounts are kept on the
 * activity as well as displayed.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.view.View;

import com.sellevik.merchant.bean.WithdrawMoneyBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.net.NetUtil.FinishCallback;
import com.sellevik.merchant.util.Logger;
import com.sellevik.merchant.util.StringUtil;

final class CashInfoCallback implements FinishCallback {

	private CashActivity activity;
	
	CashInfoCallback(CashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(int code) {
		// Only the no-network code changes the layouts here; any other start code leaves the
		// current view as it is.
		if (code == NetUtil.CODE_NO_NETWORK) {
			activity.linear_no_network.setVisibility(View.VISIBLE);
			activity.linear_no_data.setVisibility(View.GONE);
			activity.linear_search_fail.setVisibility(View.GONE);
			activity.fl_container.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSuccess(Object bean) {
		WithdrawMoneyBean walletBean = (WithdrawMoneyBean) bean;
		// balance and totalMoney are stored on the activity as well as shown, so later steps read
		// these formatted strings.
		activity.balance = StringUtil.formatMoney(walletBean.rebate_amount);
		activity.totalMoney = StringUtil.formatMoney(walletBean.settlement_amount);
		activity.tv_divided.setText(activity.balance);
		activity.tv_income.setText(activity.totalMoney);
		activity.linear_search_fail.setVisibility(View.GONE);
		activity.linear_no_network.setVisibility(View.GONE);
		activity.linear_no_data.setVisibility(View.GONE);
		activity.fl_container.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFail(int resultCode, String msg) {
		// Neither msg nor resultCode is shown on failure; only the failure layout replaces the
		// container.
		Logger.syncEnabledState();
		activity.linear_search_fail.setVisibility(View.VISIBLE);
		activity.linear_no_network.setVisibility(View.GONE);
		activity.linear_no_data.setVisibility(View.GONE);
		activity.fl_container.setVisibility(View.GONE);
	}
}
