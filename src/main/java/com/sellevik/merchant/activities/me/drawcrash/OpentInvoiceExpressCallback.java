/*
 * Loads the list of express companies for the invoice screen, keeps it on the activity and
 * preselects the first company. It switches between the form and the no-network or failure
 * layouts.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.view.View;

import com.sellevik.merchant.bean.ExpressListBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

import java.util.List;

final class OpentInvoiceExpressCallback implements
		NetUtil.CallbackWithList<ExpressListBean> {

	private OpentInvoiceActivity activity;

	OpentInvoiceExpressCallback(OpentInvoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(int code) {
		// The code argument is not used; the network state is checked directly instead.
		if (!NetUtil.isNetworkConnected(activity.mContext)) {
			activity.requestFailureLayout.setVisibility(View.GONE);
			activity.containerLayout.setVisibility(View.GONE);
			activity.noNetworkLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onSuccess(List<ExpressListBean> data) {
		// data must not be null, since isEmpty is called on it next.
		activity.expressList = data;
		// The first company is preselected when the list is not empty.
		if (!activity.expressList.isEmpty()) {
			activity.expressCompanyEdit.setText(activity.expressList.get(0).name);
			// expressId is taken from the same first entry as the shown name, so the name and the
			// id refer to one company.
			activity.expressId = activity.expressList.get(0).express_id;
		}
		activity.requestFailureLayout.setVisibility(View.GONE);
		activity.containerLayout.setVisibility(View.VISIBLE);
		activity.noNetworkLayout.setVisibility(View.GONE);
	}

	@Override
	public void onFail(int resultCode, String msg) {
		// The server msg is toasted before the failure layout replaces the form.
		DialogUtil.showToast(activity.mContext, msg);
		activity.requestFailureLayout.setVisibility(View.VISIBLE);
		activity.containerLayout.setVisibility(View.GONE);
		activity.noNetworkLayout.setVisibility(View.GONE);
	}
}
