package com.sellevik.merchant.widgets.cropimg;

import android.graphics.Bitmap;

/**
 * Defers the call to CropImageActivity.saveOutput with the given bitmap until this is run.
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
        activity.saveOutput(bitmap);
    }
}
