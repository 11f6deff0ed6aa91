/*
 * Gathers app-wide helpers: posting toasts from any thread, reading the rebate settings kept in
 * preferences, forcing a logout when the session ends, and requesting the server config.
 * fetchConfig hands the response to ConfigCallback, which writes the preferences the rebate
 * getters read, so those getters return "" until a fetch has succeeded.
 */
package com.sellevik.merchant.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.bean.Config;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.widgets.AppUtils;

public final class AppHelper {

	/**
	 * Created on the first getInstance call and kept in this static field from then on.
	 */
	private static AppHelper instance;

	/** 
	 * 获取实例
	 * @return
	 */
	public static final AppHelper getInstance() {
		if (instance == null) {
			instance = new AppHelper();
		}
		return instance;
	}

	/** 
	 * 在任意线程显示Toast
	 * @param context
	 * @param content
	 */
	public static void showToast(final Activity context, final String content) {
		// Toast.show must run on the UI thread; a thread named "main" is taken to be that thread,
		// and any other thread posts the toast through the activity instead.
		if ("main".equalsIgnoreCase(Thread.currentThread().getName())) {
			Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
		} else {
			context.runOnUiThread(new ToastRunnable(context, content));
		}
	}

	/** 
	 * 获取返款寄送地址
	 * @param context
	 * @return
	 */
	public static String getRebateSendAddress(Context context) {
		return AppUtils.getStringPref(context, "rebate_send_address", "");
	}

	/** 
	 * 获取返款填写时的标题提示
	 * @param context
	 * @return
	 */
	public static String getRebateTitle(Context context) {
		return AppUtils.getStringPref(context, "rebate_title", "");
	}

	/** 
	 * 获取返款电话号码
	 * @param context
	 * @return
	 */
	public static String getRebateMobile(Context context) {
		return AppUtils.getStringPref(context, "rebate_mobile", "");
	}

	/** 
	 * 获取返款收件人名字
	 * @param context
	 * @return
	 */
	public static String getRebateName(Context context) {
		return AppUtils.getStringPref(context, "rebate_name", "");
	}

	/** 
	 * 获取返款类型
	 * @param context
	 * @return
	 */
	public static String getRebateType(Context context) {
		return AppUtils.getStringPref(context, "rebate_type", "");
	}

	/** 
	 * 当Token过期时跳转到LoginActivity
	 * @param context
	 */
	public static void forceLogout(Context context) {
		// Clearing the token first means getToken returns "" from here on, even if the user never
		// taps the dialog button.
		AppUtils.saveStringPref(BaseApplication.getContext(), "token", "");
		LogoutDialog.showLogoutDialog(context, "提示",
				"登录过期或者您的账号在别处登录，请重新登录！", new LogoutAction(context));
	}

	/** 
	 * 请求server端Config表，更新相应字段
	 * @param context
	 */
	@SuppressWarnings("unchecked")
	public final void fetchConfig(Context context) {
		NetUtil.queryByGet(context, null, "https://api.shop.example/v2/app/config", null,
				Config.class, new ConfigCallback(this, context));
	}
}
