/*
 * Handles the delete-staff reply for SearchStaffAcitity: failure shows the server message, and
 * success removes the row locally instead of reloading.
 */
package com.sellevik.merchant.activities.me.merchantor;

import com.sellevik.merchant.net.NetUtil.FinishCallback;
import com.sellevik.merchant.util.DialogUtil;

/**
 * 删除完成回调
 */
final class DeleteStaffCallback implements FinishCallback {
    private final int position;
	private SearchStaffAcitity activity;

	DeleteStaffCallback(SearchStaffAcitity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

    @Override
	public final void onFail(int errorCode, String errorMsg) {
		DialogUtil.showToast(activity.mContext, errorMsg);
	}

    @Override
	public final void onStart(int flag) {
    }

    @Override
    public final void onSuccess(Object obj) {
        DialogUtil.showToast(activity.mContext, "删除成功");
        // Removes by the index captured when the menu was used, so staffList must still hold the
        // same order here; the adapter is then told to redraw.
        activity.staffList.remove(position);
        activity.staffAdapter.notifyDataSetChanged();
    }
}
