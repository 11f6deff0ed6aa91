/*
 * Opens the soft keyboard for the verification-code field of ChangeTxPasswodActivity. It runs on a
 * Timer thread, scheduled 100 ms after onResume. "input_method" is the value of
 * Context.INPUT_METHOD_SERVICE, and flag 0 asks for no special behavior.
 */
package com.sellevik.merchant.activities.me.setting;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {
    private ChangeTxPasswodActivity activity;

    ShowKeyboardTask( ChangeTxPasswodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((InputMethodManager) activity.mContext.getSystemService("input_method")).showSoftInput(this.activity.verifyCodeInput, 0);
    }
}
