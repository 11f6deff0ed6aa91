package com.sellevik.merchant.activities;

import java.util.TimerTask;

/**
 * 计时任务
 */
final class CountdownTask extends TimerTask {

    /**
     * 计时器所在页面
     */
    LoginActivity activity;

    /**
     * 计时开始时间戳 毫秒
     */
    private final long startTime;

    /**
     * 构造函数中传入登录页面和开始时间
     * @param activity 登录页面
     * @param start 开始时间
     */
    CountdownTask(LoginActivity activity, long start) {
        this.activity = activity;
        this.startTime = start;
    }

    @Override
    public final void run() {
        // TimerTask runs on a background thread, so view changes are posted to the UI thread.
        activity.runOnUiThread(new CountdownTick(this, this.startTime));
    }
}
