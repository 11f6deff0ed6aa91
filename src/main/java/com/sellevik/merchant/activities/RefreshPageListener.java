/*
 * Reloads appointments from the first page when the list starts a refresh. It resets the
 * activity's page counter to 1 and requests that page with the current status and page size.
 * RefreshQueryCallback handles the reply.
 */
package com.sellevik.merchant.activities;

import com.sellevik.merchant.bean.AppointmentList;
import com.sellevik.merchant.net.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

final class RefreshPageListener implements ZrcListView.OnStartListener {
    final YuYueActivity activity;

    RefreshPageListener(YuYueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        // Resetting to 1 here lets the next load-more ask for page 2.
        this.activity.page = 1;
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("status", String.valueOf(this.activity.status)));
        params.add(new BasicNameValuePair("page", String.valueOf(this.activity.page)));
        params.add(new BasicNameValuePair("page_size", String.valueOf(this.activity.pageSize)));
        NetUtil.queryObjectByGet(this.activity.mContext, "", this.activity.url, params, AppointmentList.class, new RefreshQueryCallback(this));
    }
}
