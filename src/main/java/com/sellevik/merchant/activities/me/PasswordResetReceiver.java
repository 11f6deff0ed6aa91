/*
 * Changes the settings screen's pay-password tip text when its broadcast arrives, using the
 * SettingActivity it was made with.
 */
package com.sellevik.merchant.activities.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On "con.passwordexchange" the settings screen offers to reset the pay password that now exists.
 */
final class PasswordResetReceiver extends BroadcastReceiver {

    private final SettingActivity activity;

    PasswordResetReceiver(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not read, so any broadcast that reaches this receiver sets the same text.
        activity.passwordTipText.setText("重置结算密码");
    }
}
