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
	public void hideKeyboard(View view) {
		activity.HideKeyboard(view);
	}

	@Override
	public void onDismiss() {
		
	}

	@Override
	public void onPaySuccess() {
		// The withdrawal has gone through: the amount is marked for a refetch on return, the
		// success flag is saved for CashActivity, and the settlement records open.
		activity.withdrawMoney();
		AppUtils.saveBooleanPref(activity.mContext, "isSuccessPay", true);
		activity.startActivity(new Intent(activity, CashListActivity.class));
	}

}
