/*
 * Completes the logout when the cleanup request returns: success and failure both call the
 * activity's logout and then close the loading dialog, so the user is logged out even when the
 * request fails.
 */
package com.sellevik.merchant.activities.me;

import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

final class SettingCleanupCallback implements NetUtil.FinishCallback {
    private SettingActivity activity;

    SettingCleanupCallback(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public final void onStart(int taskCode) {
    }

    @Override
    public final void onSuccess(Object result) {
        activity.logout();
        DialogUtil.dismissLoading();
    }

    @Override
    public final void onFail(int errorCode, String errorMsg) {
        activity.logout();
        DialogUtil.dismissLoading();
    }
}
