/*
 * PullRefreshHandler posts this as a delayed fallback that closes the home page's refresh header
 * and rebinds its scroll listener.
 */
package com.sellevik.merchant.activities.mainpage;

final class DelayedRefreshRunnable implements Runnable {
	private PullRefreshHandler handler;

	DelayedRefreshRunnable(PullRefreshHandler aPullRefreshHandler) {
		this.handler = aPullRefreshHandler;
	}

	@Override
	public final void run() {
		this.handler.page.refreshLayout.refreshComplete();

		handler.page.bindScrollListener();
	}
}
