/*
 * Brackets the coin image animation with the activity's clickable flag, which goes false when the
 * animation starts and back to true when it ends. At the end the image is also cleared and hidden,
 * stopAnimating is called, and the scroll view gets a listener that lets touches through.
 */
package com.sellevik.merchant.activities.mainpage;

import android.view.View;
import android.view.animation.Animation;

final class HomeAnimationListener implements Animation.AnimationListener {

    private HomePageAcitity activity;

    HomeAnimationListener(HomePageAcitity mMainPageAcitity) {
        this.activity = mMainPageAcitity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.animImage.clearAnimation();
        activity.animImage.setVisibility(View.INVISIBLE);
        activity.clickable = true;
        activity.stopAnimating();
        //时钟动画播放结束后，取消对ScrollView的onTouch事件的拦截；
        activity.scrollView.setOnTouchListener(new PassThroughTouchListener2());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.clickable = false;

    }

}
