/*
 * Handler that answers every message, whatever its code, by showing the enrollment confirmation
 * dialog, whose buttons go to ConfirmCallback.
 */
package com.sellevik.merchant.activities.huodong;

import android.os.Handler;
import android.os.Message;

import launcher.ActivityLauncher;

final class ReActivityHandler extends Handler {

	ReActivity activity;
	ReActivityHandler(ReActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		ActivityLauncher.showConfirmDialog(activity,
				"提示信息", "确定", "取消", "确定报名参与活动吗？",
				true, new ConfirmCallback(this));
	}
}
