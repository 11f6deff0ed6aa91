/*
 * Handles the reply to the permission-list query on the add-staff screen by switching
 * AddStaffActivity between its form, its no-network view and its failure layout. A non-empty reply
 * is kept in authList and drawn through showAuthList.
 */
package com.sellevik.merchant.activities.me.merchantor;

import android.view.View;

import com.sellevik.merchant.bean.StaffAuthVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.net.NetUtil.CallbackWithList;
import com.sellevik.merchant.util.DialogUtil;

import java.util.List;

/**
 * 查询对应权限列表
 */
final class AddStaffAuthCallback implements
        CallbackWithList<StaffAuthVO> {
	private AddStaffActivity activity;

	AddStaffAuthCallback(AddStaffActivity activity) {
		this.activity = activity;
	}

    @Override
	public final void onStart(int flag){
		activity.scrollView.setVisibility(View.GONE);
		// Only the no-network start flag reveals the network error view; other flags just hide the
		// form until the reply arrives.
		if (flag == NetUtil.CODE_NO_NETWORK) {
			activity.networkErrorLayout.setVisibility(View.VISIBLE);
			activity.rightButton.setVisibility(View.GONE);
		}
    }
	
	@Override
	public final void onFail(int errorCode, String errorMsg) {
		DialogUtil.showToast(activity.mContext, errorMsg);
		activity.rightButton.setVisibility(View.GONE);
		activity.scrollView.setVisibility(View.GONE);
		activity.failureLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onSuccess(List<StaffAuthVO> resultObj) {
		activity.scrollView.setVisibility(View.VISIBLE);
		activity.rightButton.setVisibility(View.VISIBLE);
		// An empty reply still shows the form and button, but only shows a retry toast.
		if(resultObj.size() != 0) {
			activity.authList = resultObj;
			AddStaffActivity.showAuthList(activity, resultObj);
		} else {
			DialogUtil.showToast(activity.mContext,"没有获取到员工权限,请重试");
		}
	}

}
