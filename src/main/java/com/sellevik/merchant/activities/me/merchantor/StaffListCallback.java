/*
 * Handles the callbacks for the first load of the staff list and writes the result into the
 * activity's shared fields: staffList, staffAdapter, the list view and the no-data and failure
 * panels. onStart empties the list before the request runs, and onSuccess then either shows the
 * empty panel or fills the list and binds a new adapter. The load-more and delete handlers use the
 * adapter that this callback installs.
 */
package com.sellevik.merchant.activities.me.merchantor;

import android.view.View;

import com.sellevik.merchant.adapter.StaffListAdapter;
import com.sellevik.merchant.bean.StaffVO;
import com.sellevik.merchant.net.NetUtil;

import java.util.List;

final class StaffListCallback implements NetUtil.CallbackWithList<StaffVO> {

    private StaffListActivity activity;

    StaffListCallback(final StaffListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart(final int startCode) {
        // Clears the old rows before the response arrives, so a reload never appends to a previous
        // result; the adapter is null until the first non-empty success.
        this.activity.staffList.clear();
        if (this.activity.staffAdapter != null) {
            this.activity.staffAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onFail(final int errorCode, final String message) {
        // Hide the list, show the failure panel.
        this.activity.staffListView.setVisibility(View.GONE);
        this.activity.failureLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSuccess(final List<StaffVO> result) {
        // An empty response only shows the no-data panel; the list stays empty because onStart
        // already cleared it.
        if (result.size() == 0) {
            this.activity.noDataLayout.setVisibility(View.VISIBLE);
            this.activity.noDataText.setText("还没有添加员工，赶快添加吧！");
        } else {
            this.activity.noDataLayout.setVisibility(View.GONE);
            // Appends to the list that onStart emptied, so after a reload it holds only this
            // response's rows.
            this.activity.staffList.addAll(result);
            // A fresh adapter is created on every load; StaffLoadMoreCallback and
            // StaffListDeleteCallback rely on this field being set before they run.
            this.activity.staffAdapter = new StaffListAdapter(this.activity.mContext, this.activity.staffList);
            this.activity.staffListView.setAdapter(this.activity.staffAdapter);
            this.activity.staffAdapter.notifyDataSetChanged();
        }
    }
}
