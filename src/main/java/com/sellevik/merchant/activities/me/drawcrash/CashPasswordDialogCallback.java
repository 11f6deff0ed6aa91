/*
 * Handles the buttons of the transaction-password dialog on the cash screen. The positive button
 * opens the password-change screen and closes the cash screen, while the negative button only runs
 * the dialog's default handling.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellevik.merchant.activities.me.setting.ChangeTxPasswodActivity;

final class CashPasswordDialogCallback extends MaterialDialog.ButtonCallback {

	private CashActivity activity;

	CashPasswordDialogCallback(CashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNegative(MaterialDialog dialog) {
		super.onNegative(dialog);
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		super.onPositive(dialog);
		Intent intent = new Intent(activity, ChangeTxPasswodActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
