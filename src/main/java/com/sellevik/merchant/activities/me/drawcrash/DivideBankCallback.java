/*
 * Receives the bank accounts for the divided-income withdrawal screen, stores them on the activity
 * and has the activity show the bank details. At start without a network, and on failure, the
 * content container is hidden behind the matching layout.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.view.View;

import com.sellevik.merchant.bean.SelectBankBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.Logger;

import java.util.List;

final class DivideBankCallback implements
		NetUtil.CallbackWithList<SelectBankBean> {

	private DivideIncomeActivity activity;

	DivideBankCallback(DivideIncomeActivity activity) {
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
	public void onSuccess(List<SelectBankBean> data) {
		// bankList must be set before showBankInfo, since showBankInfo runs right after with the new list.
		activity.bankList = data;
		activity.showBankInfo();
	}

	@Override
	public void onFail(int resultCode, String msg) {
		// msg is not shown on failure; only the failure layout replaces the content.
		Logger.syncEnabledState();
		activity.noNetworkLayout.setVisibility(View.GONE);
		activity.requestFailureLayout.setVisibility(View.VISIBLE);
		activity.contentContainer.setVisibility(View.GONE);
	}
}
