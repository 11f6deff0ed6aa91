/*
 * Button handler for the leave-page dialog on the add-staff screen: negative only closes the
 * dialog and keeps the form, positive finishes AddStaffActivity.
 */
package com.sellevik.merchant.activities.me.merchantor;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 退出添加页面回调类
 */
final class AddStaffExitCallback extends MaterialDialog.ButtonCallback {
	private AddStaffActivity activity;

	AddStaffExitCallback(AddStaffActivity activity) {
		this.activity = activity;
	}

    @Override
	public final void onNegative(MaterialDialog dialog) {
		dialog.dismiss();
	}

    @Override
	public final void onPositive(MaterialDialog dialog) {
		activity.finish();
	}
}
