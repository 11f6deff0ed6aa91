/*
 * Receives the page-1 result for IncomeDetailActivity and sets which of its layouts is visible:
 * failure, no data, or the list with its date header. On success with rows it replaces incomeList,
 * so the adapter shows only this page, and ends the pull refresh with a success message. Each
 * branch sets all five views, so no earlier visibility survives.
 */
package com.sellevik.merchant.activities.shouru;

import android.view.View;

import com.sellevik.merchant.bean.IncomeDetailBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.StringUtil;

import java.util.List;

final class IncomeListCallback implements NetUtil.CallbackWithList<IncomeDetailBean> {
    private IncomeDetailActivity activity;

    IncomeListCallback(IncomeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFail(int result, String msg) {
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
        // An empty result shows the no-data layout, whose tap handler in the activity reloads.
        if (objects.size() == 0) {
            activity.failureLayout.setVisibility(View.GONE);
            activity.dateText.setVisibility(View.GONE);
            activity.listView.setVisibility(View.GONE);
            activity.noNetworkLayout.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.VISIBLE);

        } else {
            activity.listView.setRefreshSuccess("刷新成功");
            activity.failureLayout.setVisibility(View.GONE);
            activity.dateText.setVisibility(View.VISIBLE);
            // The header shows the intent's date, reformatted by StringUtil.
            activity.dateText.setText(StringUtil.formatChineseDate(activity.getDate()));
            activity.listView.setVisibility(View.VISIBLE);
            activity.noNetworkLayout.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.GONE);

            // Clearing then adding keeps the same list object the adapter holds; page stays 1 as
            // set by loadData.
            activity.incomeList.clear();
            activity.incomeList.addAll(objects);

            activity.adapter.notifyDataSetChanged();


        }
    }

}
