/*
 * Switches detail-screen layouts for a first-page or pull-refresh request. onStart shows only the
 * no-network layout when that code is reported. onFinish shows the failure layout for five error
 * codes and otherwise the list with dataLayout. Unlike the load-more callback, it does not test
 * the empty-data code separately.
 */
package com.sellevik.merchant.activities.vip;

import android.view.View;

import com.sellevik.merchant.bean.NewVipDetailBean;
import com.sellevik.merchant.net.NetUtil;

import java.util.List;

final class NewVipDetailRefreshCallback implements NetUtil.FinishNetCallback<NewVipDetailBean> {

    private NewVipDetailActivity activity;

    NewVipDetailRefreshCallback(NewVipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish(int netError, String errorMsg, List<NewVipDetailBean> data) {
        // These are the same five codes the load-more callback treats as failure.
        if (netError == NetUtil.CODE_CONNECT_TIMEOUT
                || netError == NetUtil.CODE_IO_EXCEPTION
                || netError == NetUtil.CODE_REQUEST_FAIL
                || netError == NetUtil.CODE_RESPONSE_FAIL
                || netError == NetUtil.CODE_PARSE_EXCEPTION) {
            activity.listView.setVisibility(View.GONE);
            activity.dataLayout.setVisibility(View.GONE);
            activity.failureLayout.setVisibility(View.VISIBLE);
            activity.noNetWorkLayout.setVisibility(View.GONE);
        } else {
            // Every other code, success included, shows the list and data layout.
            activity.listView.setVisibility(View.VISIBLE);
            activity.dataLayout.setVisibility(View.VISIBLE);
            activity.failureLayout.setVisibility(View.GONE);
            activity.noNetWorkLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStart(int netError) {
        if (netError == NetUtil.CODE_NO_NETWORK) {
            activity.listView.setVisibility(View.GONE);
            activity.dataLayout.setVisibility(View.GONE);
            activity.failureLayout.setVisibility(View.GONE);
            activity.noNetWorkLayout.setVisibility(View.VISIBLE);
        }
    }
}
