/*
 * Runs when an earlier animation finishes and starts the next stage. The entry grid plays the fade
 * passed in, the coin image plays the activity's coin animation, and the scroll listener is bound
 * only at this point.
 */
package com.sellevik.merchant.activities.mainpage;

import android.view.animation.AlphaAnimation;

import com.sellevik.merchant.widgets.AnimationEndListener;

final class HomeAnimationEndCallback implements
        AnimationEndListener {

    private HomePageAcitity activity;

    private final AlphaAnimation animation;

    HomeAnimationEndCallback(HomePageAcitity mMainPageAcitity,
                             AlphaAnimation animation) {
        this.activity = mMainPageAcitity;
        this.animation = animation;
    }

    @Override
    public void onFinish() {
        activity.entryGrid.startAnimation(animation);
        activity.animImage.startAnimation(activity.coinAnimation);
        activity.bindScrollListener();
    }
}
