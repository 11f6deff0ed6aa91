/*
 * Handles the booking toggle on FunctionSetActivity. It records a "set_function_appointment"
 * statistics event with "true" or "false". It then posts the new state as a switch parameter of 1
 * or 0 to the booking-settings endpoint, the same one FunctionSetActivity reads with a GET. The
 * response goes to ReserveSwitchCallback along with the requested state.
 */
package com.sellevik.merchant.activities.me.setting;

import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.StatisticsManager;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class AppointmentToggleListener implements ToggleButton.OnToggleChanged {

	private FunctionSetActivity paramFunctionSetActivity;

	AppointmentToggleListener(FunctionSetActivity activity) {
		this.paramFunctionSetActivity = activity;
	}

	@Override
	public final void onToggle(boolean isOn) {
		String state = "false";
		if (isOn) {
			state = "true";
			StatisticsManager.reportEvent(paramFunctionSetActivity.context, "set_function_appointment", state);
		} else {
			state = "false";
			StatisticsManager.reportEvent(paramFunctionSetActivity.context, "set_function_appointment", state);
		}
		//请求接口
		List params = new ArrayList();
		// On becomes "1" and off "0", the same encoding BookingStatusCallback reads back from the
		// "switch" field.
		params.add(new BasicNameValuePair("switch", String.valueOf(isOn?1:0)));
		NetUtil.queryObject(paramFunctionSetActivity.mContext,null, "https://api.shop.example/v2/settings/bookin", false,params,new ReserveSwitchCallback(paramFunctionSetActivity,isOn));
	}


}
