package com.sellevik.merchant.activities.me.goodsmanage;

/**
 * Runnable that refreshes the goods through a static method; the held activity is not used in run.
 */
final class GoodsDetailRefreshTask implements Runnable {

    private GoodsDetailActivity activity;

    GoodsDetailRefreshTask(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GoodsDetailActivity.refreshGoods();
    }
}
