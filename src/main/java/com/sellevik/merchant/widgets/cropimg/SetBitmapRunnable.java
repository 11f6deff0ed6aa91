package com.sellevik.merchant.widgets.cropimg;

import android.graphics.Bitmap;

/**
 * Defers the call to CropImageActivity.access$4100 with the given bitmap until this is run.
 */
final class SetBitmapRunnable implements Runnable {
    private CropImageActivity activity;

    private final Bitmap bitmap;

    SetBitmapRunnable(CropImageActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        CropImageActivity.access$4100(activity,bitmap);
    }
}
