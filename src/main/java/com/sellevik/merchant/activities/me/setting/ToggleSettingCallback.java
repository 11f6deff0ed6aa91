/*
 * Handles the JSON reply to a request that changes one on/off setting, carrying the setting's
 * code, its preference key, the requested state and the toggle that shows it. A returnCode of 0
 * stores the state as a boolean preference; any other code toasts the server's returnMessage and
 * flips the toggle back.
 */
package com.sellevik.merchant.activities.me.setting;

import com.sellevik.merchant.net.AsyncHttpCallback;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.widgets.AppUtils;
import com.zcw.togglebutton.ToggleButton;

import org.json.JSONException;
import org.json.JSONObject;

final class ToggleSettingCallback implements AsyncHttpCallback {
	private final int code;
	private final String key;
	private final boolean enabled;
	private final ToggleButton toggle;
	private FunctionSetActivity activity;

	ToggleSettingCallback(FunctionSetActivity activity2, int i, String s, boolean flag, ToggleButton b) {
		this.activity = activity2;
		this.code = i;
		this.key = s;
		this.enabled = flag;
		this.toggle = b;
	}
	
	@Override
	public final void onStart() {
	}

	@Override
	public final void onEnd(String response) {
		try {
			JSONObject object = new JSONObject(response);
			if (object.getInt("returnCode") == 0) {
				// 成功
				DialogUtil.showToast(this.activity.context, String.valueOf(this.code) + "成功");
				AppUtils.saveBooleanPref(this.activity.context, this.key, this.enabled);
			} else {
				// 其他状态码
				DialogUtil.showToast(this.activity.context, "失败：" + object.getString("returnMessage"));
				if (this.enabled) {
					this.toggle.setToggleOff();
				} else {
					this.toggle.setToggleOn();
				}
			}
		} catch (JSONException e) {
			// A reply that is not JSON or lacks returnCode only prints the stack trace: no toast,
			// no preference write, and the toggle stays where it is.
			e.printStackTrace();
		}
	}
}
