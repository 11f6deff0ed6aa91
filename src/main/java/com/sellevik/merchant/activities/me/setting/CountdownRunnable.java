/*
 * Counts from 60 down to 0. For each value it stores the value in the static countdown field,
 * sends a countdown message to the activity's handler, and sleeps one second, so 61 messages span
 * about 61 seconds.
 */
package com.sellevik.merchant.activities.me.setting;

final class CountdownRunnable implements Runnable {
    private ChangeTxPasswodActivity activity;

    CountdownRunnable(ChangeTxPasswodActivity paramChangeTxPasswodActivity) {
        this.activity = paramChangeTxPasswodActivity;
    }

    @Override
    public final void run() {
        for (int i = 60; i >= 0; i--) {
            ChangeTxPasswodActivity.countdown = i;
            // The handler reads countdown when it handles the message, so it shows whatever value
            // the field holds at that moment.
            activity.handler.sendEmptyMessage(ChangeTxPasswodActivity.countdownMessage);
            try {
                Thread.sleep(1000L);
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
    }
}
