/*
 * Loads the next page of the history list when the list view asks for more. It advances the
 * activity's shared page counter and queries activity.url with that page and a page size of 15.
 * Results go into activity.dataList as CashListBean items.
 */
package com.sellevik.merchant.activities;

import com.sellevik.merchant.bean.CashListBean;
import com.sellevik.merchant.net.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 历史列表上拉加载更多监听器
 * 
 */
final class HistoryLoadMoreListener implements zrc.widget.ZrcListView.OnStartListener {

    /**
     * 历史列表页对象
     */
    private HistoryActivity activity;

    /**
     * 构造方法中传入历史列表页
     * 
     * @param activity
     *            历史列表页
     */
    HistoryLoadMoreListener(HistoryActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onStart() {
        List<BasicNameValuePair> paramsFor = new ArrayList<BasicNameValuePair>();
        // The counter is advanced before the parameter is built, so after page 1 this request asks
        // for page 2.
        activity.page = activity.page + 1;
        paramsFor.add(new BasicNameValuePair("page", String.valueOf(activity.page)));
        paramsFor.add(new BasicNameValuePair("pageSize", "15"));
        NetUtil.queryDataByParams(activity.context, activity.url, activity.listView,
                        activity.dataList, CashListBean.class, null, true, paramsFor, true);
    }
}
