package com.facebook.rebound.ui;

import android.view.MotionEvent;
import android.view.View;

final class a_2 implements View.OnTouchListener {
    private SpringConfiguratorView view;

    private a_2(SpringConfiguratorView view) {
        this.view = view;
    }

    // The byte parameter only marks this constructor as reachable from other classes of the package.
    a_2(SpringConfiguratorView view, byte marker) {
        this(view);
    }

    @Override
    public final boolean onTouch(View target, MotionEvent event) {
        int action = event.getAction();
        // Only the down event toggles, so a tap moves the panel once; returning true consumes
        // every event of the gesture.
        if (action == 0) {
            view.togglePosition();
        }
        return true;
    }
}
