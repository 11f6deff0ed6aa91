/*
 * Opens the detail page for a tapped order. It records the position on OrderActivity, marks the
 * order as seen by the merchant, clears its member-change flag and redraws the list. It then
 * launches OrderDetailActivity and reports an "order_enter" event.
 */
package com.sellevik.merchant.activities;

import android.os.Bundle;
import android.widget.BaseAdapter;

import launcher.ActivityLauncher;
import com.sellevik.merchant.activities.home.OrderDetailActivity;
import com.sellevik.merchant.bean.OrderVO;
import com.sellevik.merchant.constants.AppConstants;
import com.sellevik.merchant.util.StatisticsManager;

/**
 * 订单列表项点击监听器
 *
 */
final class OrderItemClickListener implements zrc.widget.ZrcListView.OnItemClickListener {

    /**
     * 订单列表页对象
     */
    private OrderActivity activity;

    /**
     * 构造函数中传入订单列表页对象
     * @param activity 订单列表页对象
     */
    OrderItemClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        // 获取点击的位置
        activity.position = position;
        // 获取点击的项目
        OrderVO order = (OrderVO) activity.orders.get(position);
        // The seen flag is read before it is overwritten with 1, so the detail page receives the
        // order's earlier state under KEY_MERCHANT_SEE.
        int status = order.getIsMerchantSee();
        order.setIsMerchantSee(1);
        order.setIsMemberChange(0);
        ((BaseAdapter) OrderActivity.listView.getAdapter()).notifyDataSetChanged();

        // 跳转到订单详情页
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderVO", order);
        bundle.putInt(AppConstants.KEY_MERCHANT_SEE, status);
        ActivityLauncher.launch(activity, OrderDetailActivity.class, bundle);
        StatisticsManager.getInstance().reportEvent(OrderActivity.context, "order_enter", "");
    }
}
