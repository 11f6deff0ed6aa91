/*
 * Plain holder for the look of one menu button. The setters are public for the creator, and the
 * getters are package-private for the row layout.
 */
package com.sellevik.merchant.widgets.swipenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: a background, a centred icon and a width in pixels.
 */
public class SwipeMenuItem {

    private final Context context;
    private Drawable background;
    private Drawable icon;
    /**
     * Zero until setWidth is called.
     */
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setIcon(int resId) {
        // The drawable is loaded at once through the context; Context.getDrawable needs API level
        // 21.
        this.icon = context.getDrawable(resId);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    Drawable getBackground() {
        return background;
    }

    Drawable getIcon() {
        return icon;
    }

    int getWidth() {
        return width;
    }
}
