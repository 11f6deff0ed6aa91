/*
 * Handles the server reply to an appointment rejection. On returnCode 0 it lowers the stored
 * appointment count by one, sets the entity's status to 4 and returns the result. Otherwise it
 * toasts the given prefix followed by returnMessage.
 */
package com.sellevik.merchant.activities.appointment;

import com.sellevik.merchant.net.AsyncHttpCallback;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.MerchantApi;

import org.json.JSONException;
import org.json.JSONObject;

final class RejectRequestCallback implements AsyncHttpCallback {
	private YuYueRefuseReasonActivity activity;
	private final String message;

	RejectRequestCallback(YuYueRefuseReasonActivity activity, final String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void onStart() {

	}

	@Override
	public final void onEnd(String response) {
		try {
			JSONObject json = new JSONObject(response);
			int returnCode = json.getInt("returnCode");
			if (returnCode == 0) {
				MerchantApi.setAppointmentCount(activity.context,
						MerchantApi.getAppointmentCount(activity.context) - 1);
				activity.business.setStatus(4);
				activity.finishWithResult();
			}
			else {
				DialogUtil.showToast(activity.context, this.message + json.getString("returnMessage"));
			}
		} catch (JSONException e) {
			// An unparsable reply is only logged, and the activity stays open with no message
			// shown.
			e.printStackTrace();
		}
	}

}
