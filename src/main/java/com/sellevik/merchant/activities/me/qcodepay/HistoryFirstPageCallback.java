/*
 * Handles the callbacks for the first page of the QR payment history and switches the activity's
 * panels to match the outcome. Only the no-network start code and the empty or failure finish
 * codes change the panels. Any other finish code leaves the list visible as it was before.
 */
package com.sellevik.merchant.activities.me.qcodepay;

import android.view.View;

import com.sellevik.merchant.bean.QcodePayHistroyVO;
import com.sellevik.merchant.net.NetUtil;

import java.util.List;

final class HistoryFirstPageCallback implements NetUtil.FinishNetCallback<QcodePayHistroyVO> {

    private QCodePayHistoryActivity activity;

    HistoryFirstPageCallback(final QCodePayHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart(final int startCode) {
        // Any other start code leaves the panels as they are; only a missing network hides the
        // list and the no-data panel.
        if (startCode == NetUtil.CODE_NO_NETWORK) {
            this.activity.noDataPanel.setVisibility(View.GONE);
            this.activity.listView.setVisibility(View.GONE);
            this.activity.noNetworkPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onFinish(final int msgType, final String strMessage, final List<QcodePayHistroyVO> datas) {
        // An empty first page hides the list and shows the no-data panel with its prompt text,
        // rather than leaving a blank list.
        if (msgType == NetUtil.CODE_REFRESH_EMPTY_DATA) {
            this.activity.noDataPanel.setVisibility(View.VISIBLE);
            this.activity.listView.setVisibility(View.GONE);
            this.activity.noNetworkPanel.setVisibility(View.GONE);
            this.activity.noDataText.setText("还没有收款记录，赶快用起来吧");
        } else if (msgType == NetUtil.CODE_CONNECT_TIMEOUT || msgType == NetUtil.CODE_IO_EXCEPTION || msgType == NetUtil.CODE_REQUEST_FAIL || msgType == NetUtil.CODE_RESPONSE_FAIL
                || msgType == NetUtil.CODE_PARSE_EXCEPTION) {
            this.activity.noDataPanel.setVisibility(View.GONE);
            this.activity.listView.setVisibility(View.GONE);
            this.activity.noNetworkPanel.setVisibility(View.GONE);
            this.activity.failurePanel.setVisibility(View.VISIBLE);
        }
    }
}
