/*
 * Drives the main activity's pull-to-refresh. A pull is allowed only when the activity's scroll
 * view can be pulled down. Once a refresh starts, it reloads the income data when the network is
 * connected, or ends at once with a toast when it is not.
 */
package com.sellevik.merchant.activities.general;

import android.view.View;

import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class PullToRefreshHandler implements PtrHandler {
	
	final GeneralMainActivity activity;
	
	PullToRefreshHandler(GeneralMainActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// The activity's scroll view is checked here in place of the content view passed in.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.scrollView, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		if(!NetUtil.isNetworkConnected(activity.mContext)){
			activity.refreshLayout.refreshComplete();

			DialogUtil.showToast(activity.mContext, "刷新失败，网络异常");
		}else {
			activity.reloadIncome("");
		}
		// This is posted in both branches, so 15000 ms later RefreshDelayTask calls
		// refreshComplete again and replaces the scroll touch listener, whatever the request did.
		frame.postDelayed(new RefreshDelayTask(this), 15000);
		
	}

}
