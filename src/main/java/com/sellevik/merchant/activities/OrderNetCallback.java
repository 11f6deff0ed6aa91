/*
 * Switches OrderActivity's static layouts by request outcome. A refresh that returns no data shows
 * the no-data layout in place of the list. A start with no network shows the no-network layout and
 * hides both the list and the no-data layout. Other types change nothing.
 */
package com.sellevik.merchant.activities;

import android.view.View;

import com.sellevik.merchant.bean.OrderVO;
import com.sellevik.merchant.net.NetUtil;

import java.util.List;

/**
 * 订单页面网络请求回调
 * 
 */
final class OrderNetCallback implements NetUtil.FinishNetCallback<OrderVO> {

    @Override
    public final void onFinish(int type, String obj, List<OrderVO> data) {
        if (type == NetUtil.CODE_REFRESH_EMPTY_DATA) {
            OrderActivity.noDataLayout.setVisibility(View.VISIBLE);
            OrderActivity.listView.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onStart(int type) {
        if (type == NetUtil.CODE_NO_NETWORK) {
            OrderActivity.noNetworkLayout.setVisibility(View.VISIBLE);
            OrderActivity.listView.setVisibility(View.GONE);
            OrderActivity.noDataLayout.setVisibility(View.GONE);
        }
    }
}
