package com.sellevik.merchant.activities.me;

import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

/**
 * 设置请求回调
 */
final class SettingRequestCallback implements NetUtil.FinishCallback {
    private SettingActivity activity;

    SettingRequestCallback(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public final void onSuccess(Object result) {
        // Success moves on to releaseDevice. Failure logs out immediately and closes the loading
        // dialog.
        SettingActivity.releaseDevice(activity);
    }

    @Override
    public final void onFail(int errorCode, String errorMsg) {
        activity.logout();
        DialogUtil.dismissLoading();
    }

    @Override
    public final void onStart(int taskCode) {
    }
}
