/*
 * Scrolls the home page's scroll view all the way up each time it runs.
 */
package com.sellevik.merchant.activities.mainpage;

import android.view.View;

final class ScrollToTopRunnable implements Runnable {
	private HomePageAcitity page;

	ScrollToTopRunnable(HomePageAcitity aHomePageActivity) {
		page = aHomePageActivity;
	}

	@Override
	public final void run() {
		page.scrollView.fullScroll(View.FOCUS_UP);
	}
}
