/*
 * Ends a home-page pull-to-refresh once an animation finishes. It closes the refresh header,
 * replays the stored animation on the page's animated image, then rebinds scrolling.
 */
package com.sellevik.merchant.activities.mainpage;

import android.view.animation.Animation;

import com.sellevik.merchant.widgets.AnimationEndListener;

final class AnimatedRefreshListener implements AnimationEndListener {
	private final Animation animation;
	private HomePageAcitity page;

	AnimatedRefreshListener(HomePageAcitity aHomePageActivity, Animation anim) {
		page = aHomePageActivity;
		this.animation = anim;
	}

	@Override
	public final void onFinish() {
		page.refreshLayout.refreshComplete();
		page.animImage.startAnimation(animation);
		page.bindScrollListener();
	}

}
