/*
 * Triggers load-more for the home screen's scroll view. It counts move events in the activity's
 * moveCount, and on a touch-up that follows at least one move it checks whether the view is
 * scrolled to the bottom; if so, it bumps pageIndex and calls loadMerchants. It returns false, so
 * the scroll view still handles the touch normally.
 */
package com.sellevik.merchant.activities.general;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

final class LoadMoreTouchListener implements View.OnTouchListener {
    LoadMoreTouchListener(GeneralMainActivity activity) {
        this.activity = activity;
    }

    private GeneralMainActivity activity;

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                activity.moveCount++;
                break;
        }
        // A tap with no moves never loads more. Bottom check example: a child 2000 px tall,
        // scrollY 1200 and a view height of 800 give 2000 ≥ 2000, so the next page loads. A
        // scrollY of 1100 gives 1900 and loads nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && this.activity.moveCount > 0) {
            activity.moveCount = 0;
            ScrollView view = (ScrollView) v;
            if (view.getChildAt(0).getMeasuredHeight() <= v.getScrollY() + v.getHeight()) {
                this.activity.pageIndex = this.activity.pageIndex + 1;
                this.activity.loadMerchants("加载更多");
            }
        }
        return false;
    }
}
