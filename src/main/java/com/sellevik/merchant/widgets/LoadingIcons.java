/*
 * Decodes the loading-indicator bitmaps once and shares them: the first getInstance call builds
 * the singleton from drawables looked up by name at runtime, and later calls return the same
 * arrays whatever context they pass.
 */
package com.sellevik.merchant.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 描述：加载中数字球图片
 */
public final class LoadingIcons {
    private int iconCount = 28;

    private int loadingCount = 5;

    private Bitmap[] icons;

    private Bitmap[] loadingIcons;

    private LoadingIcons(Context context) {
        loadIcons(context);
    }

    private static LoadingIcons instance;

    public static final LoadingIcons getInstance(Context context) {
        if (instance == null) {
            instance = new LoadingIcons(context);
        }
        return instance;
    }

    private void loadIcons(Context context) {
        icons = new Bitmap[iconCount];
        for (int index = 0; index < iconCount; index++) {
            icons[index] = BitmapFactory
                .decodeResource(context.getResources(), context.getResources().getIdentifier("icon_load_"
                    + (index + 1), "drawable", context.getPackageName()));
        }

        // Five decoded frames plus three repeats: entries 5, 6 and 7 reuse frames 4, 3 and 2, so
        // the eight-entry sequence runs 0,1,2,3,4,4,3,2.
        loadingIcons = new Bitmap[loadingCount + 3];

        for (int index = 0; index < loadingCount; index++) {
            // Names run from icon_loading_24 to icon_loading_28 because the index starts at 0.
            loadingIcons[index] = BitmapFactory.decodeResource(context
                .getResources(), context.getResources().getIdentifier("icon_loading_"
                + (index + 24), "drawable", context.getPackageName()));
        }
        loadingIcons[loadingCount] = loadingIcons[loadingCount-1];
        loadingIcons[loadingCount+1] = loadingIcons[loadingCount-2];
        loadingIcons[loadingCount+2] = loadingIcons[loadingCount-3];
    }

    public final Bitmap[] getIcons() {
        return icons;
    }

    public final Bitmap[] getLoadingIcons() {
        return loadingIcons;
    }
}
