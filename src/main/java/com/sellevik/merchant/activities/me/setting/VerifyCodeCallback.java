/*
 * Handles the reply to the SMS code request of ChangeTxPasswodActivity. On failure it shows the
 * message and allows requesting again. On success it shows a toast and starts the 60-second resend
 * countdown driven by CountdownTask and CountdownTick, which later sets canRequestCode back to
 * true.
 */
package com.sellevik.merchant.activities.me.setting;

import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

final class VerifyCodeCallback implements NetUtil.FinishCallback {
    private ChangeTxPasswodActivity activity;

    VerifyCodeCallback(ChangeTxPasswodActivity paramChangeTxPasswodActivity) {
        this.activity = paramChangeTxPasswodActivity;
    }

    @Override
    public final void onFail(int paramInt, String paramString) {
        DialogUtil.showToast(activity.mContext, paramString);
        activity.canRequestCode = true;
    }

    @Override
    public final void onStart(int paramInt) {
    }

    @Override
    public final void onSuccess(Object data) {
        String json = (String)data;
        // 测试环境下自动填入返回的验证码
        if (("https://api.shop.example".equals("https://api.debug.shop.example") || "https://api.shop.example".equals("http://api.debug.shop.example")))
            try {
                JSONObject localJSONObject = new JSONObject(json);
                // A missing "verify" field or bad JSON is only printed; the toast and countdown
                // below still run.
                activity.verifyCodeInput.setText(localJSONObject.getString("verify"));
            }
            catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        DialogUtil.showToast(activity.mContext, "获取验证码成功");

        // Each success creates a new Timer; CountdownTick cancels the one held in countdownTimer
        // when it reaches zero.
        activity. countdownTimer = new Timer();
        activity.remainingSeconds = 60;
        // The label shows "60秒" at once; the first tick a second later lowers it to "59秒".
        activity. getCodeButton.setText(new StringBuilder().append(activity. remainingSeconds).append("秒").toString());

        // First run after 1 s, then every 1 s.
        activity.countdownTimer.schedule(new CountdownTask(this.activity), 1000L, 1000L);
    }
}
