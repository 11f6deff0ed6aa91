/*
 * Runs on the UI thread, posted there by CountdownTask, and shows the seconds left of a 60-second
 * countdown on the login page's code button; at zero it cancels the timer and re-enables the
 * request.
 */
package com.sellevik.merchant.activities;

/**
 * 计时器滴答
 */
final class CountdownTick implements Runnable {

    /**
     * 计时任务
     */
    private CountdownTask task;

    /**
     * 开始时间 毫秒
     */
    private final long startTime;

    /**
     * 构造函数中传入计时器任务和开始时间
     * @param task 定时任务
     * @param start 开始时间毫秒
     */
    CountdownTick(CountdownTask task, long start) {
        this.task = task;
        this.startTime = start;
    }

    /**
     * 计算剩余秒数并刷新按钮文字
     */
    @Override
    public final void run() {
        long now = System.currentTimeMillis();
        // Elapsed time comes from the wall clock, not a tick count. For example, 12,500 ms elapsed
        // gives 12, so countdown becomes 48 and the button shows "48秒".
        long diff = (now - this.startTime) / 1000;
        task.activity.countdown = (int) (60 - diff);
        // 判断是否结束
        if (task.activity.countdown > 0) {
            // 刷新
            task.activity.getCodeView.setText(task.activity.countdown + "秒");
        } else {
            // 定时器结束
            task.activity.timer.cancel();
            // 文字改变
            task.activity.getCodeView.setText("重新获取");
            LoginActivity.enableCodeRequest(task.activity);
        }
    }
}
