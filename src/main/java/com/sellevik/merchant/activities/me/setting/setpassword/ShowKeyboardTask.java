/*
 * TimerTask that asks the system input method service to show the soft keyboard for the activity's
 * first password field, with no extra flags.
 */
package com.sellevik.merchant.activities.me.setting.setpassword;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {
	private SettingPasswordActivity activity;

	ShowKeyboardTask(SettingPasswordActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void run() {
		((InputMethodManager) this.activity.mContext.getSystemService("input_method"))
				.showSoftInput(this.activity.passwordInput, 0);
	}
}
