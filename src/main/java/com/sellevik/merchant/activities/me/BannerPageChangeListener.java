/*
 * Keeps the banner's dot row in step with the ViewPager: on each page change every child of the
 * activity's indicatorLayout is reset to the normal dot and only the shown page's dot gets the
 * selected drawable.
 */
package com.sellevik.merchant.activities.me;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.fcuh.merchant.R;

/**
 * Marks the indicator dot of the banner page now shown and clears the others.
 */
final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    private StoreInfoActivity activity;

    BannerPageChangeListener(StoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // With a single banner no dots were added, so the loop does nothing.
        int count = activity.indicatorLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView pointView = (ImageView) activity.indicatorLayout.getChildAt(i);
            // The modulo folds positions past the dot count back onto it, e.g. 3 dots and position
            // 4 mark dot 1; every child must be an ImageView for the cast above.
            pointView.setImageResource(i == position % count ? R.drawable.indicator_shape_white_selected
                    : R.drawable.indicator_shape_white_normal);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

}
