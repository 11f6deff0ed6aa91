package com.sellevik.merchant.activities.me;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 退出登录确认监听
 */
final class LogoutDialogCallback extends MaterialDialog.ButtonCallback {
    private SettingActivity activity;

    LogoutDialogCallback(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        // requestLogout is in charge of dismissing or replacing the dialog; only the negative button
        // dismisses it here.
        SettingActivity.requestLogout(activity);
    }

    @Override
    public final void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
