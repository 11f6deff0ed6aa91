/*
 * Handles the reply to the set-password request. Success records pay_password_set as 1 in
 * preferences, closes the change-password screen through its static instance, switches the setting
 * screen to its success state, toasts and sends a local broadcast; failure only toasts the
 * message.
 */
package com.sellevik.merchant.activities.me.setting.setpassword;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.sellevik.merchant.activities.me.setting.ChangeTxPasswodActivity;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.widgets.AppUtils;

final class SetPasswordCallback implements NetUtil.FinishCallback {
	private SettingPasswordActivity activity;

	SetPasswordCallback(SettingPasswordActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onStart(int what) {
	}

	@Override
	public final void onSuccess(Object obj) {
		AppUtils.saveIntPref(this.activity.getContext(), "pay_password_set", 1);
		// Precondition: ChangeTxPasswodActivity.instance is non-null at this point, since it is
		// used directly.
		ChangeTxPasswodActivity.instance.finish();
		// Hiding confirm and back leaves the finish button as the on-screen way to close the
		// activity.
		this.activity.confirmButton.setVisibility(View.GONE);
		this.activity.backButton.setVisibility(View.GONE);
		this.activity.settingLayout.setVisibility(View.GONE);
		this.activity.finishButton.setVisibility(View.VISIBLE);
		this.activity.successLayout.setVisibility(View.VISIBLE);
		DialogUtil.showToast(this.activity.mContext, "设置成功");
		Intent intent = new Intent("con.passwordexchange");
		LocalBroadcastManager.getInstance(this.activity.mContext).sendBroadcast(intent);
	}


	@Override
	public final void onFail(int what, String msg) {
		DialogUtil.showToast(this.activity.mContext, msg);
	}
}
