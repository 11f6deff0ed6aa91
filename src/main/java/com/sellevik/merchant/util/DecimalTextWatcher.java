/*
 * Limits a field to two decimal places while typing, with no limit on the integer part. It first
 * trims extra decimals, then turns a lone "." into "0.", then cuts a leading zero not followed by
 * "." back to "0". Reassigning cs after each fix lets the later checks see the corrected text.
 */
package com.sellevik.merchant.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** 
 * 两位小数输入限制
 */
final class DecimalTextWatcher implements TextWatcher {
	private final EditText editText;

	DecimalTextWatcher(final EditText editText) {
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(final Editable ed) {
	}

	@Override
	public void beforeTextChanged(final CharSequence cs, final int start,
			final int count, final int after) {
	}

	@Override
	public void onTextChanged(CharSequence cs, final int start,
			final int before, final int count) {
		/** 是否包含小数点 */
		if (cs.toString().contains(".")) {
			// For "3.14159", 7 - 1 - 1 = 5 > 2, so the kept text is "3.14".
			if (cs.length() - 1 - cs.toString().indexOf(".") > 2) {
				String newS = cs.toString().subSequence(0,
						cs.toString().indexOf(".") + 3).toString();
				cs = newS;
				editText.setText(newS);
				editText.setSelection(newS.length());
			}
		}
		if (cs.toString().trim().substring(0).equals(".")) {
			String changeS = "0" + cs;
			cs = changeS;
			editText.setText(changeS);
			editText.setSelection(2);
		}
		if (cs.toString().startsWith("0")
				&& cs.toString().trim().length() > 1
				&& !cs.toString().substring(1, 2).equals(".")) {
			editText.setText(cs.subSequence(0, 1));
			editText.setSelection(1);
		}
	}
}
