/*
 * Confirming the dialog opens the transaction-password change screen and closes the cash screen,
 * so returning does not land back on it. Cancelling does nothing.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.content.Intent;

import com.sellevik.merchant.activities.me.setting.ChangeTxPasswodActivity;
import com.sellevik.merchant.widgets.dialog.DialogCallback;

final class MyCashDialogListener implements DialogCallback {

	private MyCashActivity activity;

	MyCashDialogListener(MyCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(activity, ChangeTxPasswodActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onCancel() {

	}
}
