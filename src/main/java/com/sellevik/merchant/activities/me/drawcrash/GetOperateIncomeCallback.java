/*
 * Handles the server reply to an operating-income withdrawal. On success it reports a statistics
 * event, lowers the shared balance and opens the result screen. Otherwise it shows the error and
 * clears the amount and password fields.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.content.Intent;

import com.sellevik.merchant.net.AsyncHttpCallback;
import com.sellevik.merchant.util.AppHelper;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

final class GetOperateIncomeCallback implements AsyncHttpCallback {

	private GetOperateIcomeActivity activity;

	GetOperateIncomeCallback(GetOperateIcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onEnd(String response) {
		try {
			JSONObject jObject = new JSONObject(response);
			// Both returnCode and message must be present. If either is missing, getInt or
			// getString throws and the reply is only logged, with no change to the screen.
			int code = jObject.getInt("returnCode");
			String msg = jObject.getString("message");
			if (code == 0) {

				// 统计事件
				StatisticsManager.getInstance().reportEvent(activity,
						"my_settlement_division_income_complete", "");

				// activity.money must be a numeric string; for example, a balance of 100.0 and
				// money "30" leave the balance at 70.0.
				MyCashActivity.balance -= Double.valueOf(activity.money);
				Intent intent = new Intent(activity,
						DrawCrashResultActivity.class);
				intent.putExtra(DrawCrashResultActivity.EXTRA_INDEX, 0);
				activity.startActivity(intent);
			} else {
				AppHelper.showToast(activity, msg);
				DialogUtil.showToast(activity.context,
						"提现失败：" + jObject.getString("returnMessage"));
				GetOperateIcomeActivity.addMoneyEd.setText("");
				GetOperateIcomeActivity.PasswordEd.setText("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
