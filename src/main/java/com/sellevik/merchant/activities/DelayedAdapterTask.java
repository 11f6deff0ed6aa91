/*
 * Timer task that posts a DelayedAdapterRunnable to OrderActivity's handler on each run, so the
 * list view is not touched from the timer thread.
 */
package com.sellevik.merchant.activities;

import java.util.TimerTask;

/**
 * 定时刷新订单列表的任务
 */
final class DelayedAdapterTask extends TimerTask {

    /**
     * 订单列表活动对象
     */
    private OrderActivity activity;

    /**
     * 构造函数中传入订单列表页
     * @param activity 订单列表活动对象
     */
    DelayedAdapterTask(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.handler.post(new DelayedAdapterRunnable());
    }
}
