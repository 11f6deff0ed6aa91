/*
 * Handles the callbacks for later payment-history pages. An empty page only shows a toast and
 * keeps the rows already shown. A failure hides the whole list behind the failure panel, and a
 * missing network at start shows the no-network panel.
 */
package com.sellevik.merchant.activities.me.qcodepay;

import android.view.View;

import com.sellevik.merchant.bean.QcodePayHistroyVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

import java.util.List;

final class HistoryNextPageCallback implements NetUtil.FinishNetCallback<QcodePayHistroyVO> {
    private QCodePayHistoryActivity activity;

    HistoryNextPageCallback(final QCodePayHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart(final int startCode) {
        if (startCode == NetUtil.CODE_NO_NETWORK) {
            this.activity.noDataPanel.setVisibility(View.GONE);
            this.activity.listView.setVisibility(View.GONE);
            this.activity.noNetworkPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onFinish(final int msgType, final String strMessage, final List<QcodePayHistroyVO> datas) {
        // An empty next page means the end of the history; the list and the rows already loaded
        // stay visible.
        if (msgType == NetUtil.CODE_REFRESH_EMPTY_DATA) {
            DialogUtil.showToast(this.activity.mContext, "只有这么多了");
        } else if (msgType == NetUtil.CODE_CONNECT_TIMEOUT || msgType == NetUtil.CODE_IO_EXCEPTION || msgType == NetUtil.CODE_REQUEST_FAIL || msgType == NetUtil.CODE_RESPONSE_FAIL
                || msgType == NetUtil.CODE_PARSE_EXCEPTION) {
            this.activity.noDataPanel.setVisibility(View.GONE);
            this.activity.listView.setVisibility(View.GONE);
            this.activity.noNetworkPanel.setVisibility(View.GONE);
            this.activity.failurePanel.setVisibility(View.VISIBLE);
        }
    }
}
