/*
 * Handles the callbacks for loading further staff pages: an empty page only shows a toast, and a
 * non-empty one is appended to the activity's shared staffList. Start and failure are ignored, so
 * a failed page leaves the list as it was.
 */
package com.sellevik.merchant.activities.me.merchantor;

import com.sellevik.merchant.bean.StaffVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

import java.util.List;

final class StaffLoadMoreCallback implements NetUtil.CallbackWithList<StaffVO> {

    private StaffListActivity activity;

    StaffLoadMoreCallback(final StaffListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart(final int startCode) {
    }

    @Override
    public final void onFail(final int errorCode, final String message) {
    }

    @Override
    public final void onSuccess(final List<StaffVO> result) {
        if (result.size() == 0) {
            DialogUtil.showToast(this.activity.mContext, "加载完成");
        } else {
            // Reuses the adapter set by StaffListCallback and only refreshes it, so rows already
            // loaded keep their place and the new ones follow them.
            this.activity.staffList.addAll(result);
            this.activity.staffAdapter.notifyDataSetChanged();
        }
    }
}
