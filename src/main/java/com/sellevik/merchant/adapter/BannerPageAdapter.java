/*
 * Supplies a ViewPager with pages from a fixed ImageView array, one page per element.
 * instantiateItem adds the chosen image to the pager and returns that same view as the page key,
 * which isViewFromObject matches by identity.
 */
package com.sellevik.merchant.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

public class BannerPageAdapter extends PagerAdapter {

    private ImageView[] images;

    public BannerPageAdapter(ImageView[] images) {
        this.images = images;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ImageView view = null;
        if (images != null) {
            try {
                ((ViewPager) container).addView(images[position
                        % images.length], 0);
            } catch (Exception e) {
            }
            // The modulo keeps the index inside the array's bounds; because getCount equals the
            // array length, this is the element at the position itself.
            view = images[position % images.length];
        }
        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // A null array reports zero pages, so instantiateItem is never asked for one.
        return images == null ? 0 : images.length;
    }

}
