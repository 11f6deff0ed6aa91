package com.sellevik.merchant.activities.me.goodsmanage;

/**
 * Runnable that loads the goods of the held detail screen from the server.
 */
final class GoodsDetailRefreshTask implements Runnable {

    private GoodsDetailActivity activity;

    GoodsDetailRefreshTask(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GoodsDetailActivity.refreshGoods(activity);
    }
}
