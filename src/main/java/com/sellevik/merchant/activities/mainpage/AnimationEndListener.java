/*
 * Tracks one home-page animation. While it runs, the page ignores clicks. When it ends, the page
 * schedules its next refresh, rebuilds the icon list, reveals the target view and hides the
 * animated image.
 */
package com.sellevik.merchant.activities.mainpage;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class AnimationEndListener implements AnimationListener {
	private final Object target;

	AnimationEndListener(HomePageAcitity homePageActivity, Object target) {
		page = homePageActivity;
		// target must be a View, because onAnimationEnd casts it to one.
		this.target = target;
	}

	private HomePageAcitity page;

	@Override
	public final void onAnimationEnd(Animation animation) {
		page.setNextRefreshTime();

		page.clickable = true;

		page.updateIconList();

		((View) target).setVisibility(View.VISIBLE);

		page.animImage.clearAnimation();
		page.animImage.setVisibility(View.INVISIBLE);

		// Returning false from the new listener lets the scroll view handle touches again after a
		// refresh consumed them.
		page.scrollView.setOnTouchListener(new PassThroughTouchListener());
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {
		page.clickable = false;
	}
}
