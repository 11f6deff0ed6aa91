/*
 * Loads the merchant's bank accounts for the bank picker and builds the list adapter on the first
 * success. It switches between the list, no-network and failure layouts.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.view.View;

import com.sellevik.merchant.adapter.TimelineAdapter;
import com.sellevik.merchant.bean.SelectBankBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.net.NetUtil.CallbackWithList;

import java.util.List;

final class SelectBankCallback implements CallbackWithList<SelectBankBean> {

	private SelectBankActivity activity;

	SelectBankCallback(SelectBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(int code) {
		if (code == NetUtil.CODE_NO_NETWORK) {
			activity.noNetworkLayout.setVisibility(View.VISIBLE);
			activity.noDataLayout.setVisibility(View.GONE);
			activity.requestFailureLayout.setVisibility(View.GONE);
			activity.listContainer.setVisibility(View.GONE);
			activity.bankContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSuccess(List<SelectBankBean> data) {
		activity.bankList = data;
		// The adapter is created only once, with the bank id already selected. Later successes
		// replace activity.bankList but keep the existing adapter.
		if (activity.adapter == null) {
			activity.adapter = new TimelineAdapter(activity.context,
					activity.bankList, activity.bankId);
			activity.bankListView.setAdapter(activity.adapter);
		}
		activity.noNetworkLayout.setVisibility(View.GONE);
		activity.noDataLayout.setVisibility(View.GONE);
		activity.requestFailureLayout.setVisibility(View.GONE);
		activity.listContainer.setVisibility(View.VISIBLE);
		activity.bankContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFail(int resultCode, String msg) {
		// A failure with the no-network code changes no layout; any other code shows the failure
		// layout and hides the lists.
		if (resultCode != NetUtil.CODE_NO_NETWORK) {
			activity.noNetworkLayout.setVisibility(View.GONE);
			activity.noDataLayout.setVisibility(View.GONE);
			activity.requestFailureLayout.setVisibility(View.VISIBLE);
			activity.listContainer.setVisibility(View.GONE);
			activity.bankContainer.setVisibility(View.GONE);
		}
	}
}
