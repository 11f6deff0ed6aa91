/*
 * Touch listener that returns false, so no touch event is consumed and the view handles it as
 * usual.
 */
package com.sellevik.merchant.activities.general;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
