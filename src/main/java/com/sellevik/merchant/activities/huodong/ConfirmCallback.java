/*
 * Handles the buttons of the enrollment confirmation dialog. Cancel just closes it. Confirm
 * decodes the text the page passed into the activity's pendingId, stores the result in the
 * activity's data, and posts an apply request whose result goes to EnrollCallback.
 */
package com.sellevik.merchant.activities.huodong;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class ConfirmCallback extends ButtonCallback {
	private ReActivityHandler handler;

	ConfirmCallback(ReActivityHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onNegative(MaterialDialog dialog) {
		dialog.dismiss();
	}

	@Override
	public final void onPositive(MaterialDialog dialog) {
		ReActivity activity = this.handler.activity;
		String data = activity.pendingId;
		Gson gson = new Gson();
		try {
			// pendingId should be a JSON object with an integer id field. If it cannot be decoded,
			// the exception is caught below and no request is sent.
			activity.data = gson.fromJson(data, ReActivity.Data.class);
			if (Integer.valueOf(activity.data.id) != null) {
				List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				params.add(new BasicNameValuePair("activities_id", activity.data.id+""));
				params.add(new BasicNameValuePair("action_type", "1"));
				
				NetUtil.queryObject(activity.context, "正在加载" ,"https://api.shop.example/v2/activites/apply", false, params, new EnrollCallback(activity));
			} else {
				DialogUtil.showToast(activity.context, "报名失败");
			}
		} catch (Exception e) {
		}
	}
}
