package com.sellevik.merchant.activities.me.setting;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellevik.merchant.common.PhoneCallHelper;

/**
 * Confirm dialog for the customer-service call; the number is fixed when the dialog opens.
 */
final class ConCustomerDialogCallback extends MaterialDialog.ButtonCallback{

	private ConCustomerActivity activity;
	private final String phone;

	ConCustomerDialogCallback(ConCustomerActivity paramFunctionSetActivity, String phone) {
		this.activity = paramFunctionSetActivity;
		this.phone = phone;
	}

	@Override
	public final void onNegative(MaterialDialog paramMaterialDialog) {
		paramMaterialDialog.dismiss();
	}

	@Override
	public final void onPositive(MaterialDialog paramMaterialDialog) {
		//拨打电话
		// Dials the number text that was captured when the dialog opened, with no further
		// checking.
		PhoneCallHelper.call(activity.mContext, this.phone);
	}
}
