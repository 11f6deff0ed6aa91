/*
 * Moves the tab highlight when the pager changes page. It checks the matching radio button and
 * slides the indicator line from the previous tab to the new one over 200 ms.
 */
package com.sellevik.merchant.activities.gold;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;

final class ExchangeTabPageChangeListener implements ViewPager.OnPageChangeListener {

	ExchangeTabPageChangeListener(ExchangeListActivity activity) {
		this.activity = activity;
		indicatorWidth = activity.halfScreenWidth;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int position) {
		((RadioButton) activity.radioGroup.getChildAt(position)).setChecked(true);
		// activity.tabWidth holds the previously selected position. With an indicatorWidth of 540,
		// a move from page 0 to page 1 slides from x 0 to x 540.
		Animation animation = new TranslateAnimation(activity.tabWidth * indicatorWidth, indicatorWidth * position, 0.0F, 0.0F);
		// Recorded only after the animation is built, so the next move starts from this tab.
		activity.tabWidth = position;
		animation.setFillAfter(true);
		animation.setDuration(200L);
		activity.indicatorLine.startAnimation(animation);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		// NOOP
	}

	private ExchangeListActivity activity;
	private int indicatorWidth;
}
