/*
 * Touch listener that returns true, so it claims every touch event and the view's own touch
 * handling never runs.
 */
package com.sellevik.merchant.activities.mainpage;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener2 implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
