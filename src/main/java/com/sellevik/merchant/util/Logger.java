package com.sellevik.merchant.util;

import android.util.Log;

/**
 * 日志记录
 */
public final class Logger {

	/**
	 * Never changed in this class, so logError always logs.
	 */
	private static boolean enabled = true;

	/**
	 * 读取enabled的状态，不做修改
	 */
	public static void refreshEnabledState() {
		boolean state = enabled;
	}

	/**
	 * 打印错误级别日志
	 * 
	 * @param tag
	 *            标签
	 * @param msg
	 *            消息
	 */
	public static void logError(String tag, String msg) {
		if (enabled)
			Log.e(tag, msg);
	}

	/** 
	 * 读取enabled的状态，不做修改
	 */
	public static void syncEnabledState() {
		boolean state = enabled;
	}
}
