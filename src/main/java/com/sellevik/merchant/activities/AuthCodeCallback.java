/*
 * Handles the reply to an auth-code request made from LoginActivity. On success it shows a toast,
 * starts the resend countdown and closes the loading dialog. On failure it shows the server
 * message, closes the loading dialog and re-enables the request. A no-network start marks the page
 * disconnected and re-enables the request.
 */
package com.sellevik.merchant.activities;

import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

import org.json.JSONObject;

/**
 * 获取验证码回调
 */
final class AuthCodeCallback implements NetUtil.FinishCallback {

    /**
     * 登录页
     */
    private LoginActivity activity;

    /**
     * 构造方法中传入登录页对象
     * @param activity 登录页对象
     */
    AuthCodeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        // 获取验证码成功
        String code = (String) obj;
        // 测试环境下直接填入验证码
        if ("https://api.shop.example".equals("https://api.jdebug.shop.example")
                || "https://api.shop.example".equals("http://api.jdebug.shop.example")
                || "https://api.shop.example".equals("https://api.local.shop.example")) {
            try {
                JSONObject data = new JSONObject(code);
                String authCode = data.getString("auth_code");
                activity.codeInput.setText(authCode);
            } catch (Exception e) {
                // 解析失败时忽略
            }
        }
        DialogUtil.showToast(activity.context, "获取验证码成功");
        // Unlike onFail and onStart, the success path does not call enableCodeRequest itself.
        LoginActivity.startCountdown(activity);
        DialogUtil.dismissLoading();
    }

    @Override
    public final void onFail(int type, String obj) {
        // 获取验证码失败
        DialogUtil.showToast(activity.context, obj);
        DialogUtil.dismissLoading();
        // Failure re-enables the request at once, so the user can retry without waiting out a
        // countdown.
        LoginActivity.enableCodeRequest(activity);
    }

    @Override
    public final void onStart(int type) {
        // Only the no-network start type is handled; every other start type does nothing here.
        if (type == NetUtil.CODE_NO_NETWORK) {
            // 弹窗
            LoginActivity.markDisconnected(activity);
            LoginActivity.enableCodeRequest(activity);
        }
    }
}
