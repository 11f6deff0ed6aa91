/*
 * Button handler for the delete confirmation in SearchStaffAcitity, holding the list position the
 * dialog was opened for.
 */
package com.sellevik.merchant.activities.me.merchantor;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellevik.merchant.util.DialogUtil;

/**
 * 删除员工回调
 */
final class DeleteConfirmCallback extends MaterialDialog.ButtonCallback {
	private final int position;
    private SearchStaffAcitity activity;

	DeleteConfirmCallback(SearchStaffAcitity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

    @Override
	public final void onNegative(MaterialDialog dialog) {
		super.onNegative(dialog);
		DialogUtil.showToast(activity.mContext, "取消");
	}

    @Override
	public final void onPositive(MaterialDialog dialog) {
		super.onPositive(dialog);
		// Confirming passes the stored position to deleteStaff; cancelling only shows a toast and
		// leaves the list untouched.
		SearchStaffAcitity.deleteStaff(activity, position);
	}

}
