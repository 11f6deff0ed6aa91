/*
 * Shows its message as a short Toast in the given Activity when run, so it must run where Toasts
 * can be shown.
 */
package com.sellevik.merchant.util;

import android.app.Activity;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
    private final Activity activity;
    private final String message;

    ToastRunnable(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
