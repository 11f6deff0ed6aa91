/*
 * Loads the next page of appointments when the list asks for more. It advances the activity's page
 * counter, then requests that page with the current status and page size. The result goes to
 * LoadMoreQueryCallback.
 */
package com.sellevik.merchant.activities;

import com.sellevik.merchant.bean.AppointmentList;
import com.sellevik.merchant.net.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

final class LoadMorePageListener implements ZrcListView.OnStartListener {
    final YuYueActivity activity;

    LoadMorePageListener(YuYueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        // The counter is advanced before the request, so with page at 1 the request asks for page
        // 2.
        activity.page  += 1;
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("page", String.valueOf(this.activity.page)));
        params.add(new BasicNameValuePair("status", String.valueOf(this.activity.status)));
        params.add(new BasicNameValuePair("page_size", String.valueOf(this.activity.pageSize)));
        NetUtil.queryObjectByGet(this.activity.mContext, "", this.activity.url, params, AppointmentList.class, new LoadMoreQueryCallback(this));
    }
}
