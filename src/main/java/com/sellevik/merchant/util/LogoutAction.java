/*
 * Ends the session locally: it resets the application state, unbinds the push alias stored under
 * the "alias" preference, then starts LoginActivity from the held context. LogoutClickListener
 * runs it when the logout dialog's button is tapped.
 */
package com.sellevik.merchant.util;

import android.content.Context;
import android.content.Intent;

import com.sellevik.merchant.activities.LoginActivity;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.common.PushAliasManager;
import com.sellevik.merchant.widgets.AppUtils;

public final class LogoutAction {

	private final Context context;

	LogoutAction(final Context context) {
		this.context = context;
	}
	
	public final void performLogout() {
		BaseApplication.reset();
		PushAliasManager.getInstance().unbindAlias(context,
				AppUtils.getStringPref(context, "alias", ""));
		// 跳转到登录界面
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}
}
