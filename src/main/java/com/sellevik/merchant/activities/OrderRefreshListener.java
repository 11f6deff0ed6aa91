/*
 * When the order list starts a refresh, this hands the work to OrderActivity.loadFirstPage,
 * passing the stored page object.
 */
package com.sellevik.merchant.activities;

/**
 * 订单列表刷新监听器
 * 
 */
final class OrderRefreshListener implements zrc.widget.ZrcListView.OnStartListener {

    /**
     * 订单列表页对象
     */
    private OrderActivity activity;

    /**
     * 构造函数中传入订单列表页对象
     * 
     * @param activity
     *            订单列表页对象
     */
    OrderRefreshListener(OrderActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onStart() {
        OrderActivity.loadFirstPage(activity);
    }
}
