package com.sellevik.merchant.activities.me.drawcrash;

import android.content.Intent;
import android.view.View;

import com.sellevik.merchant.widgets.AppUtils;
import com.sellevik.merchant.widgets.dialog.DialogListener;

/**
 * Confirm dialog for withdrawing divided income.
 */
final class DivideDialogListener implements DialogListener {

	private DivideIncomeActivity activity;
	
	DivideDialogListener(DivideIncomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHideKeyboard(View view) {
		activity.HideKeyboard(view);
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onConfirm() {
		// The withdrawal is started and the success flag saved before its result arrives. The list
		// screen then opens whatever the outcome.
		activity.withdrawMoney();
		AppUtils.saveBooleanPref(activity.mContext, "isSuccessPay", true);
		activity.startActivity(new Intent(activity, CashListActivity.class));
	}

}
