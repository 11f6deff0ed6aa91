/*
 * Returns true for every touch, so the view it is set on never runs its own touch handling.
 */
package com.sellevik.merchant.activities.mainpage;

import android.view.MotionEvent;
import android.view.View;

final class SwallowTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
