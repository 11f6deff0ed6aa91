package com.sellevik.merchant.activities.general;

import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh handler for the general main screen.
 */
final class PullToRefreshHandler implements in.srain.cube.views.ptr.e {
	
	final GeneralMainActivity activity;
	
	PullToRefreshHandler(GeneralMainActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean a() {
		return com.facebook.datasource.c.checkContentCanBePulledDown$1e9155ab(activity.scrollView);
	}

	@Override
	public void a(PtrFrameLayout frame) {
		if(!NetUtil.isNetworkConnected(activity.mContext)){
			activity.refreshLayout.refreshComplete();

			DialogUtil.showToast(activity.mContext, "刷新失败，网络异常");
		}else {
			activity.loadMerchants("");
		}
		// Whether or not a load started, the indicator is forced closed after 15000 ms.
		frame.postDelayed(new RefreshDelayTask(this), 15000);
		
	}

}
