/*
 * Handles the reply to sending a verification code from AddStaffActivity. Success starts the
 * resend countdown, and failure re-enables the send control so the user can retry.
 */
package com.sellevik.merchant.activities.me.merchantor;

import com.sellevik.merchant.net.NetUtil.FinishCallback;
import com.sellevik.merchant.util.DialogUtil;

import org.json.JSONObject;

final class SendCodeCallback implements FinishCallback {
	private AddStaffActivity activity;

	SendCodeCallback(AddStaffActivity activity) {
		this.activity = activity;
	}

    @Override
	public final void onStart(int flag) {

    }

    @Override
    public final void onSuccess(Object obj) {
        // The reply body is expected to be a String holding JSON; any other object type would
        // throw ClassCastException here.
        final String str = (String) obj;
        //测试环境下重置验证码
        if ("https://api.shop.example".equals("https://api.debug.shop.example")
                || "https://api.shop.example".equals("http://api.debug.shop.example")
                || "https://api.shop.example".equals("https://api.local.shop.example")) {
            try {
                JSONObject json = new JSONObject(str);
                String verifyCode = json.getString("auth_code");
                activity.codeInput.setText(verifyCode);
            } catch (Exception e) {
            }
        }
        DialogUtil.showToast(activity.mContext, "发送验证码成功");
        // startCountdown begins the timer that CountdownTask and CountdownTick drive, which
        // re-enables sending when it reaches zero.
        AddStaffActivity.startCountdown(activity);
    }

    @Override
    public final void onFail(int errorCode, String errorMsg) {
        AddStaffActivity.enableCodeSending(activity);
        DialogUtil.showToast(activity.mContext, errorMsg);
    }
}
