package com.facebook.rebound.ui;

import com.facebook.rebound.g;
import com.facebook.rebound.k;

final class b implements k {
    private SpringConfiguratorView view;

    private b(SpringConfiguratorView view) {
        this.view = view;
    }

    // The byte parameter only marks this constructor as reachable from other classes of the package.
    b(SpringConfiguratorView view, byte marker) {
        this(view);
    }

    @Override
    public final void a(g spring) {
        float value = (float) spring.c();
        // Linear: a value of 0 gives mRevealPx and 1 gives mStashPx; with 0 and 300, a value of
        // 0.5 gives 150.
        float translation_y = view.mRevealPx + (value * (view.mStashPx - view.mRevealPx));
        view.setTranslationY(translation_y);
    }
}
