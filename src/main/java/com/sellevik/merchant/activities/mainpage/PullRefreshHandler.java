/*
 * Drives the home page's pull-to-refresh. A pull is allowed only when the page's scroll view can
 * be pulled down. Each refresh locks the scroll view's touches, posts a fallback that closes the
 * header after 15 seconds, and records the next refresh time. When offline, it shows zero
 * turnover, closes the header and shows a network-error toast. Whether online or not, it plays the
 * coin animation on the grid's second child only when no animation is running.
 */
package com.sellevik.merchant.activities.mainpage;

import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class PullRefreshHandler implements PtrHandler {
	final HomePageAcitity page;

	PullRefreshHandler(HomePageAcitity aHomePageActivity) {
		page = aHomePageActivity;
	}

	@Override
	public final void onRefreshBegin(PtrFrameLayout paramPtrFrameLayout) {
		page.scrollView.setOnTouchListener(new ConsumeTouchListener());

		// Nothing here cancels this 15000 ms fallback, so it also runs after a refresh that
		// finished normally.
		paramPtrFrameLayout.postDelayed(new DelayedRefreshRunnable(
				PullRefreshHandler.this), 15000L);

		page.setNextRefreshTime();

		if (!NetUtil.isNetworkConnected(page.mContext)) {
			
			page.showTurnover(0.0);
			page.refreshLayout.refreshComplete();
			DialogUtil
					.showToast(page.mContext, "刷新失败，网络异常");

			page.bindScrollListener();

			if (!page.animating) {

				page.playCoinAnimation(page.entryGrid.getChildAt(1), false);
				page.setNextRefreshTime();
			} else {
				page.refreshLayout.refreshComplete();

				page.setNextRefreshTime();
			}
			return;
		}



		if (!page.animating) {

			page.playCoinAnimation(page.entryGrid.getChildAt(1), true);
			page.bindScrollListener();
		} else {
			page.refreshLayout.refreshComplete();

			page.bindScrollListener();
		}
	}

	@Override
	public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler
				.checkContentCanBePulledDown(frame, page.scrollView, header);

	}
}
