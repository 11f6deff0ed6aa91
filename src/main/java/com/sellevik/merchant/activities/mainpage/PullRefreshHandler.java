package com.sellevik.merchant.activities.mainpage;

import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class PullRefreshHandler implements in.srain.cube.views.ptr.e {
	final HomePageAcitity page;

	PullRefreshHandler(HomePageAcitity aHomePageActivity) {
		page = aHomePageActivity;
	}

	@Override
	public final void a(PtrFrameLayout paramPtrFrameLayout) {
		// Blocks scrolling while a refresh runs; the animation end listener removes this block.
		page.scrollView.setOnTouchListener(new ConsumeTouchListener());

		// Fallback that ends the refresh after 15 s if nothing else has.
		paramPtrFrameLayout.postDelayed(new DelayedRefreshRunnable(
				PullRefreshHandler.this), 15000L);

		page.setNextRefreshTime();

		// Offline: show zero income and a toast, but still play the animation when idle.
		if (!NetUtil.isNetworkConnected(page.mContext)) {
			
			page.setIncome(0.0);
			page.refreshLayout.refreshComplete();
			DialogUtil
					.showToast(page.mContext, "刷新失败，网络异常");

			page.bindScrollListener();

			// A running animation is not restarted; the refresh just ends.
			if (!page.animating) {

				page.refreshAnimation(page.entryGrid.getChildAt(1), false);
				page.setNextRefreshTime();
			} else {
				page.refreshLayout.refreshComplete();

				page.setNextRefreshTime();
			}
			return;
		}



		if (!page.animating) {

			page.refreshAnimation(page.entryGrid.getChildAt(1), true);
			page.bindScrollListener();
		} else {
			page.refreshLayout.refreshComplete();

			page.bindScrollListener();
		}
	}

	/**
	 * Tells the pull layout whether the scroll view is at its top and may be pulled.
	 */
	@Override
	public final boolean a() {
		return com.facebook.datasource.c
				.checkContentCanBePulledDown$1e9155ab(page.scrollView);

	}
}
