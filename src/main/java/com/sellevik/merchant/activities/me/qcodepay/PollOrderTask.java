/*
 * Polls the order-detail endpoint once for each timer tick, while the activity's remainingSeconds
 * counter is above zero. Each response goes to OrderStatusCallback, which can cancel the timer
 * early. When the counter reaches zero, the task shows the payment-failed panel and cancels the
 * timer.
 */
package com.sellevik.merchant.activities.me.qcodepay;

import com.sellevik.merchant.net.NetUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.apache.http.message.BasicNameValuePair;

/**
 * Runs on the Timer thread; the failure panel is shown on the main thread.
 */
final class PollOrderTask extends TimerTask {

    /**
     * Holds the order id given at construction, so each poll queries that order.
     */
    private final String orderId;
    /**
     * Package-visible so that OrderStatusCallback can reach the activity's timer and panels
     * through this task.
     */
    QCodePayActivity activity;

    PollOrderTask(final QCodePayActivity activity, final String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public final void run() {
        if (this.activity.remainingSeconds > 0) {
            QCodePayActivity qCodePayActivity = this.activity;
            // The counter is decremented before each query, so a start value of 600 allows 600
            // queries.
            qCodePayActivity.remainingSeconds--;
            final List<BasicNameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("order_id", orderId));
            NetUtil.queryObjectByGet(this.activity.context, null, "https://api.shop.example/v2/order/detail", false, params,
                        new OrderStatusCallback(this));
        } else {
            // When the countdown is over, the failure panel is shown and the timer is cancelled,
            // so this branch runs only once.
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.showPayFailed();
                }
            });
            this.activity.timer.cancel();
        }
    }
}
