/*
 * Parses the balance reply for the cash screen and passes the decoded data to the activity. A
 * return code of 5 forces a logout, and any other non-zero code is shown as a toast.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import com.sellevik.merchant.bean.BalanceBean;
import com.sellevik.merchant.net.AsyncHttpCallback;
import com.sellevik.merchant.util.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class MyCashBalanceCallback implements AsyncHttpCallback {

	private MyCashActivity activity;

	MyCashBalanceCallback(MyCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onEnd(String response) {
		// These four fixed short responses end the callback before any JSON parsing.
		if ("33".equals(response) || "00".equals(response)
				|| "22".equals(response) || "11".equals(response)) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(response);
			int code = jsonObject.getInt("returnCode");
			String msg = jsonObject.getString("returnMessage");
			if (code == 0) {
				// The data field is a JSON string, decoded with the activity's shared Gson into
				// BalanceData.
				String data = jsonObject.getString("data");
				BalanceBean.BalanceData balanceData = MyCashActivity.gson.fromJson(data,
						BalanceBean.BalanceData.class);
				activity.updateBalance(balanceData);
			} else if (code == 5) {
				AppHelper.forceLogout(activity.context);
			} else {
				AppHelper.showToast(activity, msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
