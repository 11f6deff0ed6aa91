/*
 * Touch listener that returns false, so events fall through to the view's normal touch handling.
 */
package com.sellevik.merchant.activities.mainpage;

import android.view.MotionEvent;
import android.view.View;

final class PassThroughTouchListener2 implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

}
