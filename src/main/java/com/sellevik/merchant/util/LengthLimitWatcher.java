/*
 * Caps an EditText at maxLength characters. beforeTextChanged keeps the sequence it receives, and
 * afterTextChanged checks that sequence's length. When the text is over the limit, it deletes the
 * character before the cursor along with any selection, shows a toast, and restores the text and
 * cursor.
 */
package com.sellevik.merchant.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** 
 * 字数输入限制
 */
final class LengthLimitWatcher implements TextWatcher {
	private CharSequence s;
	private final EditText editText;
	private final Context context;
	private final int maxLength;
	private int selectionStart;
	private int selectionEnd;

	LengthLimitWatcher(final EditText editText, final int length,
			final Context context) {
		this.editText = editText;
		maxLength = length;
		this.context = context;
	}

	@Override
	public void afterTextChanged(final Editable ed) {
		selectionStart = editText.getSelectionStart();
		selectionEnd = editText.getSelectionEnd();
		if (s.length() > maxLength) {
			// Typing a sixth character with a limit of 5 leaves the cursor at 6, so delete(5, 6)
			// removes it and the cursor returns to 5.
			int tempSelection = selectionStart - 1;
			ed.delete(selectionStart - 1, selectionEnd);
			DialogUtil.showToast(context, "只能输入的字数为：" + maxLength);
			editText.setText(ed);
			editText.setSelection(tempSelection);
		}
	}

	@Override
	public void beforeTextChanged(final CharSequence cs, final int start,
			final int count, final int after) {
		s = cs;
	}

	@Override
	public void onTextChanged(final CharSequence cs, final int start,
			final int before, final int count) {
	}
}
