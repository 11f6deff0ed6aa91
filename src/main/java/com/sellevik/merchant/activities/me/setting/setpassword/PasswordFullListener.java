/*
 * Moves focus from the first password field to the repeat field as soon as the first field reports
 * six characters of input.
 */
package com.sellevik.merchant.activities.me.setting.setpassword;

import com.sellevik.merchant.widgets.PasswordInputListener;

final class PasswordFullListener implements PasswordInputListener {
	private SettingPasswordActivity activity;

	PasswordFullListener(SettingPasswordActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onTextInput(int len, CharSequence charSequence) {
		if (len == 6) {
			this.activity.passwordInput.clearFocus();
			this.activity.repasswordInput.requestFocus();
		}
	}
}
