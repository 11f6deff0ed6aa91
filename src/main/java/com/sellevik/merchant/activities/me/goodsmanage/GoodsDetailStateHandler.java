/*
 * Main-thread handler that updates the status label of the goods detail screen.
 */
package com.sellevik.merchant.activities.me.goodsmanage;

import android.os.Handler;
import android.os.Message;

final class GoodsDetailStateHandler extends Handler {

    private GoodsDetailActivity activity;

    GoodsDetailStateHandler(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        // Only message code 1 changes the label, to the off-sale text; other codes go straight to
        // the default handling.
        if (message.what == 1) {
            activity.statusText.setText("下架");
        }
        super.handleMessage(message);
    }
}
