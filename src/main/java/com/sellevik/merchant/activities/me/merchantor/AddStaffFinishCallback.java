/*
 * Handles the reply to submitting a new staff member. Failure shows the server message and clears
 * the collected permission ids. Success closes the form and opens AddStaffSuccessActivity with the
 * name and phone given at construction.
 */
package com.sellevik.merchant.activities.me.merchantor;

import android.content.Intent;

import com.sellevik.merchant.net.NetUtil.FinishCallback;
import com.sellevik.merchant.util.DialogUtil;

/**
 * 完成添加额回调类, 成功跳转关闭页面, 失败显示错误信息
 */
final class AddStaffFinishCallback implements FinishCallback {
	private final String name;
	private final String phone;
	private AddStaffActivity activity;

	AddStaffFinishCallback(AddStaffActivity activity, String name, String phone) {
		this.activity = activity;
		this.name = name;
		this.phone = phone;
	}

    @Override
	public final void onStart(int flag) {
		
	}

	@Override
	public final void onFail(int errorCode, String errorMsg) {
		DialogUtil.showToast(activity.mContext, errorMsg);
		//将权限ids字符串重置
		activity.permissionIds.delete(0, activity.permissionIds.length());
	}

	@Override
	public final void onSuccess(Object resultObj) {
		// Finishing first drops the form from the back stack, so leaving the success screen does
		// not return to it.
		activity.finish();
		Intent intent = new Intent(activity.mContext, AddStaffSuccessActivity.class);
		intent.putExtra("name", name);
		intent.putExtra("phone", phone);
		activity.startActivity(intent);
	}

}
