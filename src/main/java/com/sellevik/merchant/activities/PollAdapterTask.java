/*
 * Timer task that posts a PollAdapterRunnable to OrderActivity's handler on each run, so the
 * adapter refresh runs on the handler's thread, not the timer's.
 */
package com.sellevik.merchant.activities;

import java.util.TimerTask;

/**
 * 定时刷新订单列表的任务
 *
 */
final class PollAdapterTask extends TimerTask {

    /**
     * 订单列表页
     */
    private OrderActivity activity;

    /**
     * 构造函数中传入订单列表页
     * @param activity 订单列表页
     */
    PollAdapterTask(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.handler.post(new PollAdapterRunnable());
    }
}
