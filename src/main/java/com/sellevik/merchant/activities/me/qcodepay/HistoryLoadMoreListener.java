/*
 * Loads the next page of payment history when the list's load-more start fires. It shares the
 * activity's page counter, list view and orders list with loadFirstPage, and it reports back
 * through HistoryNextPageCallback.
 */
package com.sellevik.merchant.activities.me.qcodepay;

import com.sellevik.merchant.bean.QcodePayHistroyVO;
import com.sellevik.merchant.net.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

final class HistoryLoadMoreListener implements ZrcListView.OnStartListener {

    private QCodePayHistoryActivity activity;

    HistoryLoadMoreListener(final QCodePayHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        // The page is advanced before the request is sent: after the first page it goes from 1 to
        // 2. Only loadFirstPage sets it back to 1.
        activity.page++;
        final List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page", activity.page + ""));
        // Unlike loadFirstPage, this call passes an empty loading text and true for the flag that
        // follows the params.
        NetUtil.queryDataByParamsWithGet(this.activity.context, "https://api.shop.example/v2/order/history", activity.listView,
                activity.orders, QcodePayHistroyVO.class, "", true, params, true,
                new HistoryNextPageCallback(activity));
    }
}
