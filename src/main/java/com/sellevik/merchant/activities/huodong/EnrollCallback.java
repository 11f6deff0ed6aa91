/*
 * Handles the result of the enrollment request. A failure shows the server's error text as a
 * toast. Success tells the page which activity was enrolled and shows a message dialog.
 */
package com.sellevik.merchant.activities.huodong;

import com.sellevik.merchant.net.NetUtil.FinishCallback;
import com.sellevik.merchant.util.DialogUtil;

import launcher.ActivityLauncher;

final class EnrollCallback implements FinishCallback {

	ReActivity activity;

	EnrollCallback(ReActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFail(int statusCode, String error) {
		DialogUtil.showToast(activity.context, error);

	}

	@Override
	public void onStart(int statusCode) {

	}

	public final void onSuccess(Object data) {
		ReActivity.webView.post(new EnrollScript(this));
		ActivityLauncher.showMessageDialog(activity.mContext, "", "您的活动报名请求示例平台已受理，销售人员将会在1至2个工作日内与您联系！",new DismissCallback());
	}
}
