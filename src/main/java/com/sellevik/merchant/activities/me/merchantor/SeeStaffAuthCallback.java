/*
 * Handles the permission query on the staff detail screen, switching SeeStaffDetailActivity
 * between its detail view, no-network layout and failure layout. A non-empty reply is drawn
 * through showAuthViews.
 */
package com.sellevik.merchant.activities.me.merchantor;

import android.view.View;

import com.sellevik.merchant.bean.StaffAuthVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.net.NetUtil.CallbackWithList;
import com.sellevik.merchant.util.DialogUtil;

import java.util.List;

/**
 * 查询权限回调
 */
final class SeeStaffAuthCallback implements
        CallbackWithList<StaffAuthVO> {
	private SeeStaffDetailActivity activity;

	SeeStaffAuthCallback(SeeStaffDetailActivity activity) {
		this.activity = activity;
	}

    @Override
	public final void onStart(int flag){
		activity.scrollView.setVisibility(View.INVISIBLE);
		// Only the no-network flag reveals the no-network layout; other flags just keep the
		// details hidden until the reply.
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
		activity.rightButton.setVisibility(View.VISIBLE);
		activity.scrollView.setVisibility(View.VISIBLE);
		// An empty list keeps the view and action button visible but shows a retry toast instead
		// of drawing permissions.
		if(resultObj.size() != 0) {
			SeeStaffDetailActivity.showAuthViews(activity, resultObj);
		} else {
			DialogUtil.showToast(activity.mContext,"没有获取到员工权限,请重试");
		}
	}

}
