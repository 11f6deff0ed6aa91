/*
 * Requests BillActivity's next page when the list reaches its end, passing the shared bills list
 * and BillLoadMoreCallback.
 */
package com.sellevik.merchant.activities.bills;

import com.sellevik.merchant.bean.BillBean;
import com.sellevik.merchant.net.NetUtil;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.ZrcListView;

final class BillLoadMoreListener implements ZrcListView.OnStartListener {
    private BillActivity activity;

    BillLoadMoreListener(BillActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public final void onStart() {
        // Incremented before sending, so after page 1 this asks for page 2; loadData later resets
        // it to 1.
        activity.page++;
        List<BasicNameValuePair> params1 = new ArrayList<BasicNameValuePair>();
        params1.add(new BasicNameValuePair("page", activity.page + ""));
        NetUtil.queryDataByParamsWithGet(activity.mContext, "https://api.merchant.example/v2/order/stat",
                activity.dataListView, activity.bills, BillBean.class, null, false,
                params1, true, new BillLoadMoreCallback(activity));
    }
}
