/*
 * Handles the reply to saving a staff member's edited permissions.
 */
package com.sellevik.merchant.activities.me.merchantor;

import android.content.Intent;

import com.sellevik.merchant.net.NetUtil.FinishCallback;
import com.sellevik.merchant.util.DialogUtil;

/**
 * 完成修改回调类, 成功跳转关闭页面, 失败显示错误信息
 */
final class EditStaffFinishCallback implements FinishCallback {
	private EditStaffActivity activity;

	EditStaffFinishCallback(EditStaffActivity activity) {
		this.activity = activity;
	}

    @Override
	public final void onStart(int flag) {
		
	}

	@Override
	public final void onFail(int errorCode, String errorMsg) {
		DialogUtil.showToast(activity.mContext, errorMsg);
		// Clears the accumulated permission ids, so a retry builds them again instead of appending
		// to the failed request's ids.
		activity.authIds.delete(0, activity.authIds.length());
	}

	@Override
	public final void onSuccess(Object resultObj) {
		// 成功后跳转到员工列表页
		activity.finish();
		// Finishing and then starting StaffListActivity returns the user to the staff list, with a
		// toast confirming the change.
		Intent intent = new Intent(activity, StaffListActivity.class);
		activity.startActivity(intent);
		DialogUtil.showToast(activity.mContext, "修改成功");
	}

}
