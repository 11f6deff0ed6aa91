/*
 * Drives the business-income list screen from the result of a list request: onStart swaps in the
 * no-network layout when there is no connection, and onFinish picks exactly one of the failure
 * layout, the no-data layout or the filled list. Each branch sets all five views, so whatever the
 * previous request showed is fully replaced.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.view.View;

import com.sellevik.merchant.bean.CashListBean;
import com.sellevik.merchant.net.NetUtil;

import java.util.List;

final class BusinessIncomeCallback implements
		NetUtil.FinishNetCallback<CashListBean> {

	private BusinessIncomeActivity activity;

	BusinessIncomeCallback(BusinessIncomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(int code) {
		if (code == NetUtil.CODE_NO_NETWORK) {
			activity.linear_no_network.setVisibility(View.VISIBLE);
			activity.linear_no_data.setVisibility(View.GONE);
			activity.linear_search_fail.setVisibility(View.GONE);
			activity.contentContainer.setVisibility(View.GONE);
			activity.list.setVisibility(View.GONE);
		}

	}

	@Override
	public void onFinish(int resultCode, String msg, List<CashListBean> data) {
		// state is reset to 0 before any branch is chosen, so it is cleared on failure and on
		// empty data as well as on success.
		activity.state = 0;
		// result codes that mean the request failed
		if (resultCode == NetUtil.CODE_CONNECT_TIMEOUT
				|| resultCode == NetUtil.CODE_IO_EXCEPTION
				|| resultCode == NetUtil.CODE_REQUEST_FAIL
				|| resultCode == NetUtil.CODE_RESPONSE_FAIL
				|| resultCode == 5) {
			activity.linear_no_data.setVisibility(View.GONE);
			activity.linear_no_network.setVisibility(View.GONE);
			activity.linear_search_fail.setVisibility(View.VISIBLE);
			activity.contentContainer.setVisibility(View.GONE);
			activity.list.setVisibility(View.GONE);
		} else if (data == null || (data != null && data.size() == 0)) {
			// An empty or null result shows the no-data layout inside the visible record container.
			activity.linear_no_data.setVisibility(View.VISIBLE);
			activity.linear_no_network.setVisibility(View.GONE);
			activity.linear_search_fail.setVisibility(View.GONE);
			activity.contentContainer.setVisibility(View.VISIBLE);
			activity.list.setVisibility(View.GONE);
		} else {
			activity.linear_no_data.setVisibility(View.GONE);
			activity.linear_no_network.setVisibility(View.GONE);
			activity.linear_search_fail.setVisibility(View.GONE);
			activity.contentContainer.setVisibility(View.VISIBLE);
			activity.list.setVisibility(View.VISIBLE);
			// Reload is enabled only on this branch, where the request succeeded with at least one
			// record.
			BusinessIncomeActivity.enableReload(activity);
		}
	}

}
