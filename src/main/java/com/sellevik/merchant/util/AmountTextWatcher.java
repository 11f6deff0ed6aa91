/*
 * Corrects an amount field while the user types: a lone "." becomes "0.", a leading zero not
 * followed by "." is cut back to "0", text with a dot keeps two decimals, and text without a dot
 * keeps seven characters. Each fix rewrites the field and places the cursor after the kept text.
 */
package com.sellevik.merchant.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** 
 * 金额输入限制：最多七位整数、两位小数
 */
final class AmountTextWatcher implements TextWatcher {
	private final EditText editText;

	AmountTextWatcher(final EditText editText) {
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
		} else {// 是否包含小数点
			if (cs.toString().contains(".")) {
				// For "12.345" the dot is at index 2 and 6 - 1 - 2 = 3 digits follow, so the text
				// is cut to "12.34".
				if (cs.length() - 1 - cs.toString().indexOf(".") > 2) {
					String newS = cs.toString().subSequence(0,
							cs.toString().indexOf(".") + 3).toString();
					cs = newS;
					editText.setText(newS);
					editText.setSelection(newS.length());
				}
			} else {
				if (cs.toString().trim().length() > 7) {
					String newS = cs.toString().subSequence(0, 7).toString();
					editText.setText(newS);
					editText.setSelection(newS.length());
				}
			}
		}
	}
}
