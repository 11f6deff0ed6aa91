/*
 * Reports the deletion of one staff row: a failure only shows the message, while a success removes
 * the row at the saved position from staffList, refreshes staffAdapter and shows the empty layout
 * once no rows are left.
 */
package com.sellevik.merchant.activities.me.merchantor;

import android.view.View;

import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

final class StaffListDeleteCallback implements NetUtil.FinishCallback {

    private StaffListActivity activity;
    /**
     * An int, so staffList.remove treats it as an index, not as a value to look for; it is fixed
     * when the delete is asked for.
     */
    private final int position;

    StaffListDeleteCallback(final StaffListActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onStart(final int startCode) {
    }

    @Override
    public final void onFail(final int errorCode, final String message) {
        // The list is left as it was, so the row stays on screen.
        DialogUtil.showToast(this.activity.mContext, message);
    }

    @Override
    public final void onSuccess(final Object result) {
        DialogUtil.showToast(this.activity.mContext, "删除成功");
        // Removes by the position captured at click time, so the list must not have been reloaded
        // or reordered before this success arrives, or the wrong row goes.
        this.activity.staffList.remove(this.position);
        this.activity.staffAdapter.notifyDataSetChanged();
        if (this.activity.staffList.size() == 0) {
            // The empty placeholder appears only once the last staff row is deleted.
            this.activity.noDataLayout.setVisibility(View.VISIBLE);
        }
    }
}
