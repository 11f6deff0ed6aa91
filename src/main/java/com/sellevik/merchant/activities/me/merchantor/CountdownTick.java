/*
 * One UI-thread step of the resend-code countdown on AddStaffActivity.
 */
package com.sellevik.merchant.activities.me.merchantor;

/**
 * 每次滴答任务
 */
final class CountdownTick implements Runnable {
    private CountdownTask task;

    CountdownTick(CountdownTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Decrements before display: from 3 the label reads 2秒, 1秒, 0秒, and the tick after that
        // cancels the timer and re-enables sending.
        if (task.activity.countdownSeconds > 0) {
            task.activity.getCodeView.setText(String
                    .valueOf(--task.activity.countdownSeconds) + "秒");
        } else {
            task.activity.countdownTimer.cancel();
            task.activity.getCodeView.setText("重新获取");
            AddStaffActivity.enableCodeSending(task.activity);
        }
    }
}
