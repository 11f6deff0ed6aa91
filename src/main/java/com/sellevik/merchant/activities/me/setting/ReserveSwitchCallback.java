/*
 * Handles the reply to a request that turns reservations on or off for the current account.
 * Success stores "1" or "0" under a preference key made of "reserve" plus the session's auth id;
 * failure toasts the message.
 */
package com.sellevik.merchant.activities.me.setting;

import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.UserSession;
import com.sellevik.merchant.widgets.AppUtils;

final class ReserveSwitchCallback implements NetUtil.FinishCallback {
	private final boolean enabled;
	private FunctionSetActivity activity;

	ReserveSwitchCallback(FunctionSetActivity activity2, boolean flag) {
		this.activity = activity2;
		this.enabled = flag;
	}
	
	@Override
	public final void onStart(int what) {
	}

	@Override
	public final void onSuccess(Object obj) {
		AppUtils.saveStringPref(this.activity.mContext, "reserve"
				+ UserSession.getInstance().getAuthId(),
				this.enabled ? "1" : "0");
	}

	@Override
	public final void onFail(int what, String msg) {
		DialogUtil.showToast(this.activity.mContext, "失败：" + msg);
		// On failure the appointment toggle is set to the opposite of the requested state, e.g. a
		// failed enable turns it off.
		if (this.enabled) {
			this.activity.appointmentToggle.setToggleOff();
		} else {
			this.activity.appointmentToggle.setToggleOn();
		}
	}
}
