/*
 * Completes the code check for ChangeTxPasswodActivity. On success it keeps the server's temporary
 * token on the activity, opens SettingPasswordActivity with that token under "tempToken", and
 * closes the verification screen. On failure it shows the server message, and the user stays on
 * the screen to retry.
 */
package com.sellevik.merchant.activities.me.setting;

import android.os.Bundle;

import com.sellevik.merchant.activities.me.setting.setpassword.SettingPasswordActivity;
import com.sellevik.merchant.bean.CheckVerifyCodeBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import launcher.ActivityLauncher;

final class CheckVerifyCallback implements NetUtil.FinishCallback {
    CheckVerifyCallback(ChangeTxPasswodActivity paramChangeTxPasswodActivity) {
    	super();
        this.activity = paramChangeTxPasswodActivity;
    }

	private ChangeTxPasswodActivity activity;

	@Override
	public final void onFail(int paramInt, String paramString) {
		DialogUtil.showToast( activity.mContext, paramString);
	}

	@Override
	public final void onStart(int paramInt) {
	}

	@Override
	public final void onSuccess(Object paramObject) {
		// The cast relies on the request having been made with CheckVerifyCodeBean.class as its
		// result type.
		CheckVerifyCodeBean bean = (CheckVerifyCodeBean) paramObject;
		activity.tempToken = bean.tmp_token;
		Bundle bundle = new Bundle();
		bundle.putSerializable("tempToken", activity.tempToken);
		ActivityLauncher.launch(activity.mContext, SettingPasswordActivity.class,bundle);

		// Finishing after the launch leaves the password screen in place of this one.
		activity.finish();
	}
}
