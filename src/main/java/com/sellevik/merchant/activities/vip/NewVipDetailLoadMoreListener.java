/*
 * Load-more trigger for the detail list. It advances the shared page and requests that page for
 * the same date, with NewVipDetailLoadMoreCallback handling the result.
 */
package com.sellevik.merchant.activities.vip;

import com.sellevik.merchant.bean.NewVipDetailBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

final class NewVipDetailLoadMoreListener implements ZrcListView.OnStartListener {

    private NewVipDetailActivity activity;

    NewVipDetailLoadMoreListener(NewVipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        // Incremented before sending, so after a refresh (page 1) the first load-more asks for
        // page 2.
        activity.page++;
        List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
        data.add(new BasicNameValuePair("page", activity.page + ""));
        data.add(new BasicNameValuePair("date", StringUtil.removeDashes(activity.getDate())));
        // Passes no loading message. It passes true where queryData passes false, just before the
        // callback.
        NetUtil.queryDataByParamsWithGet(activity.mContext, "https://api.shop.example/v2/customer/get_list", activity.listView, activity.dataList, NewVipDetailBean.class, null, false, data, true, new NewVipDetailLoadMoreCallback(activity));
    }
}
