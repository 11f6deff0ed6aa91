package com.sellevik.merchant.util;

import android.content.Context;
import android.widget.EditText;

/**
 * EditText相关工具包
 */
public final class EditTextWatchers {
	/** 是否文本已改变 */
	static Boolean changed = false;

	/** 
	 * @Description 两位小数限制输入
	 * @param editText 输入文本域
	 */
	public static void addTwoDecimalWatcher(EditText editText) {
		// Limits the field to two decimal places and normalises leading "." and "0".
		editText.addTextChangedListener(new DecimalTextWatcher(editText));
	}

	/** 
	 * @Description 字数限制输入
	 * @param editText 输入文本域
	 * @param length 限制长度
	 * @param context Toast展示的Context
	 */
	public static void addLengthLimitWatcher(EditText editText, int length,
			Context context) {
		editText.addTextChangedListener(new LengthLimitWatcher(editText,
				length, context));
	}

	/** 
	 * @Description 金额格式限制输入
	 * @param editText 输入文本域
	 */
	public static void addAmountWatcher(EditText editText) {
		// Like the two-decimal watcher, and also caps the integer part at seven digits.
		editText.addTextChangedListener(new AmountTextWatcher(editText));
	}

	/** 
	 * @Description 添加改变监听，编辑框改变后changed置为true，返回当前的changed
	 * 
	 * @param editText
	 * @return
	 */
	public static boolean watchChanges(EditText editText) {
		// The returned value is read when the watcher is registered, so it reflects earlier edits
		// only. The flag is static and shared by all fields.
		editText.addTextChangedListener(new ChangeFlagWatcher());
		return changed;
	}
}
