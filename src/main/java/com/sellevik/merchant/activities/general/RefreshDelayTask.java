/*
 * Runs after the refresh delay. It ends the main activity's refresh animation and then has the
 * activity replace its scroll view's touch listener.
 */
package com.sellevik.merchant.activities.general;

final class RefreshDelayTask implements Runnable {
	
	private PullToRefreshHandler handler;
	
	RefreshDelayTask(PullToRefreshHandler handler){
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.refreshLayout.refreshComplete();
		GeneralMainActivity.replaceScrollTouchListener(handler.activity);
	}

}
