/*
 * Confirming the dialog opens the transaction-password change screen and leaves the cash screen
 * open beneath it. Cancelling does nothing.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.content.Intent;

import com.sellevik.merchant.activities.me.setting.ChangeTxPasswodActivity;
import com.sellevik.merchant.widgets.dialog.DialogCallback;

final class MyCashSimpleDialogListener implements DialogCallback {

	private MyCashActivity activity;

	MyCashSimpleDialogListener(MyCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(activity, ChangeTxPasswodActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void onCancel() {

	}
}
