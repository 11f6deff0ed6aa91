/*
 * One step of the resend countdown on the UI thread. While seconds remain it decrements and shows
 * them; at zero it cancels the timer, restores the "重新获取" label and allows a new code request.
 */
package com.sellevik.merchant.activities.me.setting;

final class CountdownTick implements Runnable {
    private CountdownTask task;

    CountdownTick(CountdownTask paramCountdownTask) {
        this.task = paramCountdownTask;
    }

    @Override
    public final void run() {
        // Starting from 60, the first tick shows "59秒". The tick after "0秒" takes the else branch,
        // about 61 seconds after the countdown began.
        if (this.task.activity.remainingSeconds > 0) {
        	task.activity.getCodeButton.setText(new StringBuilder().append(String.valueOf(--task.activity.remainingSeconds)).append("秒").toString());
        } else {
        	task.activity.countdownTimer.cancel();
        	task.activity.getCodeButton.setText("重新获取");

            task.activity.canRequestCode = true;
        }
    }
}
