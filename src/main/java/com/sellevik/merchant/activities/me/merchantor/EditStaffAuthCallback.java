/*
 * Handles the query for all available permissions on the edit-staff screen. While it runs the form
 * is hidden, and on failure the failure layout replaces it. A non-empty reply is saved to authList
 * and loadStaffAuth is called; EditStaffAuthShowCallback later reads that authList.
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
final class EditStaffAuthCallback implements
        CallbackWithList<StaffAuthVO> {
	private EditStaffActivity activity;

	EditStaffAuthCallback(EditStaffActivity activity) {
		this.activity = activity;
	}

    @Override
	public final void onStart(int flag){
		activity.scrollView.setVisibility(View.GONE);
		// Only the no-network flag shows the no-network layout and hides the submit button.
		if (flag == NetUtil.CODE_NO_NETWORK) {
			activity.noNetworkLayout.setVisibility(View.VISIBLE);
			activity.rightButton.setVisibility(View.GONE);
		}
    }
	
	@Override
	public final void onFail(int errorCode, String errorMsg) {
		activity.rightButton.setVisibility(View.GONE);
		activity.scrollView.setVisibility(View.GONE);
		activity.failureLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onSuccess(List<StaffAuthVO> resultObj) {
		activity.scrollView.setVisibility(View.VISIBLE);
		if(resultObj.size() != 0) {
			activity.authList = resultObj;
			EditStaffActivity.loadStaffAuth(activity);
		} else {
			DialogUtil.showToast(activity.mContext,"没有获取到员工权限,请重试");
		}
	}

}
