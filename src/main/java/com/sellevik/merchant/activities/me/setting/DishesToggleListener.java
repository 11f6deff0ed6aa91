/*
 * Handles the dishes toggle on FunctionSetActivity. It records a "set_function_order" statistics
 * event with "true" or "false", then posts key "dishes" with value 1 or 0 through an
 * AsyncHttpRequest. The result goes to ToggleSettingCallback, which receives the numeric value,
 * the key, the boolean state and the toggle itself.
 */
package com.sellevik.merchant.activities.me.setting;

import com.sellevik.merchant.net.AsyncHttpRequest;
import com.sellevik.merchant.util.StatisticsManager;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class DishesToggleListener implements ToggleButton.OnToggleChanged {

	private FunctionSetActivity paramFunctionSetActivity;

	DishesToggleListener(FunctionSetActivity activity) {
		this.paramFunctionSetActivity = activity;
	}

	@Override
	public final void onToggle(boolean isOn) {
		String info = "";
		if (isOn) {
			info = "true";
			StatisticsManager.reportEvent(paramFunctionSetActivity.context, "set_function_order", info);
		} else {
			info = "false";
			StatisticsManager.reportEvent(paramFunctionSetActivity.context, "set_function_order", info);
		}

		// The toggle is passed to the callback so the response handler can reach the same button.
		ToggleButton btn = paramFunctionSetActivity.dishesToggle;
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("key", "dishes"));
		params.add(new BasicNameValuePair("value", String.valueOf(isOn ? 1 : 0)));
		AsyncHttpRequest request = new AsyncHttpRequest(paramFunctionSetActivity.context, null, "https://api.shop.example/v2/wallet/mod_password", params,
				new ToggleSettingCallback(paramFunctionSetActivity, isOn ? 1 : 0, "dishes", isOn, btn));

		// The request is built first and sent only when start is called.
		request.start();

	}


}
