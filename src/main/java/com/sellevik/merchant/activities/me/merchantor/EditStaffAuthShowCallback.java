/*
 * Handles the query for the permissions this staff member already has, then draws them against the
 * full list held in activity.authList.
 */
package com.sellevik.merchant.activities.me.merchantor;

import android.view.View;

import com.sellevik.merchant.bean.StaffAuthVO;
import com.sellevik.merchant.net.NetUtil.CallbackWithList;
import com.sellevik.merchant.util.DialogUtil;

import java.util.List;

/**
 * 查询已有的权限列表
 */
final class EditStaffAuthShowCallback implements
        CallbackWithList<StaffAuthVO> {
	private EditStaffActivity activity;

	EditStaffAuthShowCallback(EditStaffActivity activity) {
		this.activity = activity;
	}

    @Override
	public final void onStart(int flag){
		// INVISIBLE rather than GONE keeps the form's layout space while the request runs.
		activity.scrollView.setVisibility(View.INVISIBLE);
    }
	
	@Override
	public final void onFail(int errorCode, String errorMsg) {
		activity.scrollView.setVisibility(View.GONE);
		activity.failureLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onSuccess(List<StaffAuthVO> resultObj) {
		activity.rightButton.setVisibility(View.VISIBLE);
		activity.scrollView.setVisibility(View.VISIBLE);
		if(resultObj.size() != 0) {
			// Reads authList, which in the shown code only EditStaffAuthCallback sets, so the
			// full-list query must succeed first.
			EditStaffActivity.showAuthViews(activity, activity.authList, resultObj);
		} else {
			DialogUtil.showToast(activity.mContext,"没有获取到员工权限,请重试");
		}
	}

}
