/*
 * Timer-thread task that hands each tick to the UI thread as a CountdownTick, because the code
 * view may only be changed there.
 */
package com.sellevik.merchant.activities.me.merchantor;

import java.util.TimerTask;

/**
 * 倒计时任务
 */
final class CountdownTask extends TimerTask {
	AddStaffActivity activity;

	CountdownTask(AddStaffActivity activity) {
		this.activity = activity;
	}

    @Override
	public final void run() {
		activity.runOnUiThread(new CountdownTick(this));
    }
}
