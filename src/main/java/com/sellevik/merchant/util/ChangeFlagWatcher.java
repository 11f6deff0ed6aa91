/*
 * Marks an edit by setting the shared EditTextWatchers.changed flag to true on each text change;
 * it ignores what changed and does not clear the flag.
 */
package com.sellevik.merchant.util;

import android.text.Editable;
import android.text.TextWatcher;

/** 
 * 编辑框改变时设置已改变标志
 */
final class ChangeFlagWatcher implements TextWatcher {

	@Override
	public void afterTextChanged(final Editable ed) {
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
		EditTextWatchers.changed = true;
	}
}
