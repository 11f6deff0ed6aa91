/*
 * Turns a refresh request into a refresh of OrderActivity's shared list view.
 */
package com.sellevik.merchant.activities;

import com.sellevik.merchant.widgets.RefreshCallback;

/**
 * 订单数据刷新回调
 * 
 */
final class OrderRefreshCallback implements RefreshCallback {

    @Override
    public final void onRefresh() {
        OrderActivity.listView.refresh();
    }

}
