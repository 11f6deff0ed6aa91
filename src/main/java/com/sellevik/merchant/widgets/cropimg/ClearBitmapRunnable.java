/*
 * Clears the crop image view first, then recycles the given bitmap, so nothing may use that bitmap
 * after this runs.
 */
package com.sellevik.merchant.widgets.cropimg;

import android.graphics.Bitmap;

final class ClearBitmapRunnable implements Runnable {

    private CropImageActivity activity;

    private final Bitmap bitmap;

    ClearBitmapRunnable(CropImageActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        this.activity.imageView.clear();
        this.bitmap.recycle();
    }
}
