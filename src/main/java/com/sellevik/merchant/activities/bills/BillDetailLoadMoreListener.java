/*
 * Fetches the next page of BillDetailActivity's rows when the list reaches its end. It sends the
 * date and the incremented page to the activity's url, and BillDetailLoadMoreCallback handles the
 * result.
 */
package com.sellevik.merchant.activities.bills;

import com.sellevik.merchant.bean.BillDetailBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.StringUtil;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.ZrcListView;

final class BillDetailLoadMoreListener implements ZrcListView.OnStartListener {
    private BillDetailActivity activity;

    BillDetailLoadMoreListener(BillDetailActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public final void onStart() {
        // Incremented before the request, so after the first load at page 1 this asks for page 2.
        activity.page++;
        // Assumes time has at least ten characters; a shorter string makes substring throw
        // StringIndexOutOfBoundsException, and a null one NullPointerException.
        String date = activity.time.substring(0, 10);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("date", StringUtil.removeDashes(date)));
        params.add(new BasicNameValuePair("page", activity.page + ""));
        // Passes null loading text and uses the query without a total, so the count header is not
        // updated by load-more.
        NetUtil.queryDataByParamsWithGet(activity.mContext, activity.url, activity.dataListView,
                activity.details, BillDetailBean.class, null, false, params, true,
                new BillDetailLoadMoreCallback(activity));
    }
}
