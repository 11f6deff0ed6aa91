/*
 * Returns false for every touch, so the view's own touch handling, such as scrolling, proceeds
 * normally.
 */
package com.sellevik.merchant.activities.mainpage;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class PassThroughTouchListener implements OnTouchListener {
	@Override
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		return false;
	}
}
