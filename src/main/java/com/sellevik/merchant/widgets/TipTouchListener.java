/*
 * Dismisses the tip when a touch is released, then calls its refresh listener.
 */
package com.sellevik.merchant.widgets;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the tip closes it and asks its listener, if any, to refresh the screen.
 */
final class TipTouchListener implements View.OnTouchListener {
    private TipPopup tipPopup;

    TipTouchListener(TipPopup tipPopup) {
        this.tipPopup = tipPopup;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            tipPopup.dismiss();
            if (tipPopup.listener != null) {
                tipPopup.listener.onRefresh();
            }
        }
        // Every event is consumed, so touches never reach views below; only the release acts.
        return true;
    }
}
