/*
 * Handles the login reply for the phone number entered on LoginActivity. On success it stores the
 * returned user in UserSession and saves the phone number in preferences. It then opens the main
 * screen that matches the account type and closes the login page. On failure it shows the server's
 * message and leaves the login page open.
 */
package com.sellevik.merchant.activities;

import android.os.Bundle;

import com.sellevik.merchant.activities.general.GeneralMainActivity;
import launcher.ActivityLauncher;
import com.sellevik.merchant.activities.mainpage.MainActivity;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.bean.UserVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.UserSession;
import com.sellevik.merchant.widgets.AppUtils;

/**
 * 商户端登录成功回调
 *
 */
final class LoginSuccessCallback implements NetUtil.FinishCallback {

    /**
     * 上下文对象
     */
    private LoginActivity activity;

    /**
     * 输入的手机号
     */
    private final String phoneNumber;

    /**
     * 构造成功回调时需要登录界面,和输入的手机号
     * @param activity 登录界面
     * @param phoneNumber 输入的手机号
     */
    LoginSuccessCallback(LoginActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    /**
     * 登录成功，跳转掌柜端界面
     * @param data 响应内容
     */
    @Override
    public final void onSuccess(Object data) {
        // 保存当前用户的登录信息
        UserVO user = (UserVO) data;
        UserSession.getInstance().saveUser(user);
        // 记录手机号
        AppUtils.saveStringPref(BaseApplication.getAppContext(), "phone_number", this.phoneNumber);
        // 帐号类型为2时跳转至总台
        if (user.getAccount_type() == 2) {
            ActivityLauncher.launch(activity.context, GeneralMainActivity.class, null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("update", false);
            ActivityLauncher.launch(activity.context,
                    MainActivity.class, bundle);
        }
        // Finishing after the launch takes the login page off the back stack.
        activity.finish();
    }

    /**
     * 登录失败toast提示后台返回失败信息
     * @param type 请求类型
     * @param obj 错误内容
     */
    @Override
    public final void onFail(int type, String obj) {
        DialogUtil.showToast(activity.context, obj);
    }

    /**
     * 请求开始时无需处理
     * @param type 请求类型
     */
    @Override
    public final void onStart(int type) {
    }
}
