package com.sellevik.merchant.activities.bills;

import android.view.View;

import com.sellevik.merchant.bean.BillBean;
import com.sellevik.merchant.net.NetUtil;

import java.util.List;

final class BillFirstLoadCallback implements NetUtil.FinishNetCallback<BillBean> {
    private BillActivity activity;

    BillFirstLoadCallback(BillActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public final void onStart(int paramInt) {
    }

    /**
     * 65537 shows the empty state; 65542 to 65545 and 16 show the failure layout; any other code
     * shows the list.
     */
    @Override
    public final void onFinish(int result, String paramString,
            List<BillBean> paramList) {
        // No bills on the first page shows the empty state with its own message.
        if (result == 65537) {
            BillActivity.dataListView.setVisibility(View.GONE);
            BillActivity.layoutNoNetwork.setVisibility(View.GONE);
            activity.layoutFailure.setVisibility(View.GONE);
            BillActivity.layoutNoData.setVisibility(View.VISIBLE);
            activity.tvNoData.setText("还没有交易订单，要加油噢！");
        } else if (result == 65542 || result == 65545
                || result == 65544 || result == 65543 || result == 16) {
            BillActivity.layoutNoData.setVisibility(View.GONE);
            BillActivity.layoutNoNetwork.setVisibility(View.GONE);
            BillActivity.dataListView.setVisibility(View.GONE);
            activity.layoutFailure.setVisibility(View.VISIBLE);
        } else {
            BillActivity.layoutNoData.setVisibility(View.GONE);
            BillActivity.layoutNoNetwork.setVisibility(View.GONE);
            activity.layoutFailure.setVisibility(View.GONE);
            BillActivity.dataListView.setVisibility(View.VISIBLE);
        }
    }
}
