/*
 * Returns false for every touch, so events reach the view's own handling, the same as
 * PassThroughTouchListener.
 */
package com.sellevik.merchant.activities.mainpage;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class ReleaseTouchListener implements OnTouchListener {
	@Override
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		return false;
	}
}
