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
        // 65539 appears to signal no network; the list is swapped for the no-network panel before
        // any request.
        if (startCode == 65539) {
            this.activity.noDataPanel.setVisibility(View.GONE);
            this.activity.listView.setVisibility(View.GONE);
            this.activity.noNetworkPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onFinish(final int msgType, final String strMessage, final List<QcodePayHistroyVO> datas) {
        // 65537 means an empty first page, so the empty-history message is shown.
        if (msgType == 65537) {
            this.activity.noDataPanel.setVisibility(View.VISIBLE);
            this.activity.listView.setVisibility(View.GONE);
            this.activity.noNetworkPanel.setVisibility(View.GONE);
            this.activity.noDataText.setText("还没有收款记录，赶快用起来吧");
        } else if (msgType == 65542 || msgType == 65545 || msgType == 65544 || msgType == 65543
                || msgType == 16) {
            this.activity.noDataPanel.setVisibility(View.GONE);
            this.activity.listView.setVisibility(View.GONE);
            this.activity.noNetworkPanel.setVisibility(View.GONE);
            this.activity.failurePanel.setVisibility(View.VISIBLE);
        }
    }
}
