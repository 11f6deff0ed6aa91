/*
 * Handles each load-more page for IncomeDetailActivity: rows are appended to incomeList and the
 * list is told the load succeeded, while an empty page stops load-more and shows a toast that
 * there is nothing more. Every branch ends the list's load-more round, through stopLoadMore or
 * setLoadMoreSuccess.
 */
package com.sellevik.merchant.activities.shouru;

import android.view.View;

import com.sellevik.merchant.bean.IncomeDetailBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.StringUtil;

import java.util.List;

final class IncomeLoadMoreCallback implements NetUtil.CallbackWithList<IncomeDetailBean> {
    private IncomeDetailActivity activity;

    IncomeLoadMoreCallback(IncomeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFail(int result, String msg) {
        // A failed page hides the rows already loaded and shows the full failure layout; its retry
        // starts again at page 1.
        activity.listView.stopLoadMore();
        activity.failureLayout.setVisibility(View.VISIBLE);
        activity.dateText.setVisibility(View.GONE);
        activity.listView.setVisibility(View.GONE);
        activity.noNetworkLayout.setVisibility(View.GONE);
        activity.noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onStart(int result) {
    }

    @Override
    public final void onSuccess(List<IncomeDetailBean> objects) {
        if (objects.size() == 0) {

            // An empty page keeps the incremented page value, so a further load-more asks for the
            // next number.
            activity.listView.stopLoadMore();
            DialogUtil.showToast(activity.context, "只有这么多了");
        } else {
            activity.failureLayout.setVisibility(View.GONE);
            activity.dateText.setVisibility(View.VISIBLE);
            activity.dateText.setText(StringUtil.formatChineseDate(activity.getDate()));
            activity.listView.setVisibility(View.VISIBLE);
            activity.noNetworkLayout.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.GONE);

            // Appends without clearing, so rows from earlier pages stay in place.
            activity.incomeList.addAll(objects);

            activity.adapter.notifyDataSetChanged();
            // Called after the adapter is notified, ending this load-more round.
            activity.listView.setLoadMoreSuccess();


        }
    }

}
