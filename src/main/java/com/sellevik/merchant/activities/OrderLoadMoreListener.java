/*
 * Fetches the next page of the order list on load-more. It advances OrderActivity's page counter
 * and queries historyUrl with dishesOnly=1, status=1 and 15 items per page. OrderVO results are
 * added to the activity's orders list, which is shown by the shared list view.
 */
package com.sellevik.merchant.activities;

import com.sellevik.merchant.bean.OrderVO;
import com.sellevik.merchant.net.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 订单列表上拉加载更多监听器
 * 
 */
final class OrderLoadMoreListener implements zrc.widget.ZrcListView.OnStartListener {

    /**
     * 订单列表页对象
     */
    private OrderActivity activity;

    /**
     * 构造方法中传入订单列表页
     * 
     * @param activity
     *            订单列表页
     */
    OrderLoadMoreListener(OrderActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onStart() {
        List<BasicNameValuePair> paramsFor = new ArrayList<BasicNameValuePair>();
        paramsFor.add(new BasicNameValuePair("dishesOnly", "1"));
        // The counter is bumped before the parameter is built, so after page 1 this request asks
        // for page 2.
        activity.page = activity.page + 1;
        paramsFor.add(new BasicNameValuePair("page", String.valueOf(activity.page)));
        paramsFor.add(new BasicNameValuePair("pageSize", "15"));
        paramsFor.add(new BasicNameValuePair("status", 1 + ""));
        NetUtil.queryDataByParams(OrderActivity.context, activity.historyUrl,
                        OrderActivity.listView, activity.orders, OrderVO.class, null, true,
                        paramsFor, true);
    }
}
