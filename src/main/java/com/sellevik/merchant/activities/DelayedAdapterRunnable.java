/*
 * Tells the adapter behind OrderActivity's shared list view that its data changed, so the rows
 * redraw.
 */
package com.sellevik.merchant.activities;

import android.widget.BaseAdapter;

/**
 * 刷新订单列表数据
 * 
 */
final class DelayedAdapterRunnable implements Runnable {

    @Override
    public final void run() {
        ((BaseAdapter) OrderActivity.listView.getAdapter()).notifyDataSetChanged();
    }
}
