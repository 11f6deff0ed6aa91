/*
 * Positive-button handler for the relogin dialog that ListSafeCallback shows on server code 5;
 * pressing it logs the user out through UserSession with the stored context.
 */
package com.sellevik.merchant.net;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellevik.merchant.util.UserSession;

class ReloginButtonSafeCallback extends MaterialDialog.ButtonCallback {
    private final Context context;

    ReloginButtonSafeCallback(ListSafeCallback outer, Context context) {
        this.context = context;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        UserSession.getInstance().logout(context);
    }
}
