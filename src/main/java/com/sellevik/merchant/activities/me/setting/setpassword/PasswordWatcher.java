/*
 * Watches the repeat-password field and, whenever its trimmed text is empty, moves focus back to
 * the first password field; the other two hooks do nothing.
 */
package com.sellevik.merchant.activities.me.setting.setpassword;

import android.text.Editable;
import android.text.TextWatcher;

final class PasswordWatcher implements TextWatcher {
	private SettingPasswordActivity activity;

	PasswordWatcher(SettingPasswordActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// Because of the trim, a field holding only spaces also counts as empty.
		if (this.activity.repasswordInput.getText().toString().trim().length() <= 0) {
			this.activity.repasswordInput.clearFocus();
			this.activity.passwordInput.requestFocus();
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
	}

	@Override
	public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
	}
}
