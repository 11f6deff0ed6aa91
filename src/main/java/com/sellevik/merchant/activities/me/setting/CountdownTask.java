/*
 * Timer task for the resend countdown. Each tick fires on the Timer's background thread and posts
 * a CountdownTick to the UI thread, because only that thread may change the button's text.
 */
package com.sellevik.merchant.activities.me.setting;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
    ChangeTxPasswodActivity activity;

    CountdownTask(ChangeTxPasswodActivity paramChangeTxPasswodActivity) {
        this. activity = paramChangeTxPasswodActivity;
    }

    @Override
    public final void run() {
        activity. runOnUiThread(new CountdownTick(this));
    }
}
