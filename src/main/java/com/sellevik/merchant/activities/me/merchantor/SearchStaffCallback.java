/*
 * Handles search results for SearchStaffAcitity, swapping between the result list and the empty
 * view and replacing staffList with each reply.
 */
package com.sellevik.merchant.activities.me.merchantor;

import android.view.View;

import com.sellevik.merchant.bean.StaffVO;
import com.sellevik.merchant.net.NetUtil.CallbackWithList;

import java.util.List;

/**
 * 员工列表加载完成回调
 */
final class SearchStaffCallback implements
        CallbackWithList<StaffVO> {
    private SearchStaffAcitity activity;

    SearchStaffCallback(SearchStaffAcitity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart(int flag) {
        // The empty view is hidden as each search starts, so an earlier no-result message does not
        // linger.
        activity.emptyView.setVisibility(View.GONE);

    }

    @Override
    public final void onFail(int errorCode, String errorMsg) {
        // 清除原有数据
        activity.staffList.clear();
        // Redrawing after the clear removes results of a previous query from the screen.
        activity.staffAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onSuccess(List<StaffVO> resultObj) {
        // Cleared before the size check, so a successful reply always replaces the shown results
        // rather than appending to them.
        activity.staffList.clear();
        if (resultObj.size() == 0) {
            // 无数据
            activity.resultList.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
            activity.resultList.setVisibility(View.VISIBLE);
            activity.staffAdapter.notifyDataSetChanged();
            // 显示数据
            activity.staffList.addAll(resultObj);
            activity.staffAdapter.notifyDataSetChanged();
        }
    }
}
