/*
 * Starts the request for the next page when the list asks for more: it bumps the activity's page
 * and sends the same type and date parameters as loadData, with results going to
 * IncomeLoadMoreCallback.
 */
package com.sellevik.merchant.activities.shouru;

import com.sellevik.merchant.bean.IncomeDetailBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.StringUtil;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.ZrcListView;

final class IncomeLoadMoreListener implements ZrcListView.OnStartListener {
    private IncomeDetailActivity activity;

    IncomeLoadMoreListener(IncomeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        // Incremented before the request, so after loadData sets 1 the first load-more asks for
        // page 2; the fail callback leaves the value as it is.
        activity.page++;
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type", (activity.getFlag() - 1) + ""));
        params.add(new BasicNameValuePair("date", StringUtil.removeDashes(activity.getDate())));
        params.add(new BasicNameValuePair("page", activity.page + ""));
        // Passes a null loading text, unlike loadData's first load.
        NetUtil.queryListByGet(activity.context, null, "https://api.shop.example/v2/income/get_list_by_hour", params, IncomeDetailBean.class, new IncomeLoadMoreCallback(activity));
    }
}
