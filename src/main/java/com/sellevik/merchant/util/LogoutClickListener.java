/*
 * Handles the logout dialog's OK button; the dialog is dismissed before the logout runs, so it is
 * closed before LoginActivity starts.
 */
package com.sellevik.merchant.util;

import android.view.View;

final class LogoutClickListener implements View.OnClickListener {

	private final LogoutDialog dialog;
	private final LogoutAction action;

	LogoutClickListener(final LogoutDialog dialog, final LogoutAction action) {
		this.dialog = dialog;
		this.action = action;
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
		action.performLogout();
	}

}
