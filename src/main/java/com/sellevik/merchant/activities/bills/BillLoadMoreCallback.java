package com.sellevik.merchant.activities.bills;

import android.view.View;

import com.sellevik.merchant.bean.BillBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

import java.util.List;

final class BillLoadMoreCallback implements NetUtil.FinishNetCallback<BillBean> {
    private BillActivity activity;

    BillLoadMoreCallback(BillActivity mActivity) {
        activity = mActivity;
    }

    /**
     * 65539 at start shows only the no-network layout.
     */
    @Override
    public final void onStart(int paramInt) {
        if (paramInt == 65539) {
            BillActivity.dataListView.setVisibility(View.GONE);
            BillActivity.layoutNoData.setVisibility(View.GONE);
            activity.layoutFailure.setVisibility(View.GONE);
            BillActivity.layoutNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same codes as the first load, except that an empty page (65538) means no more pages and only
     * shows a toast, keeping the loaded rows.
     */
    @Override
    public final void onFinish(int result, String paramString,
            List<BillBean> paramList) {
        if (result == 65538) {
            DialogUtil.showToast(activity.mContext, "只有这么多了");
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
