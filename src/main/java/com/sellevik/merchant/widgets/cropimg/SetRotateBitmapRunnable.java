/*
 * Holds a RotateBitmap and a reset-base flag until run. It can then be posted to a handler and
 * applied on that handler's thread.
 */
package com.sellevik.merchant.widgets.cropimg;

final class SetRotateBitmapRunnable implements Runnable {

    private ImageViewTouchBase imageView;

    private final RotateBitmap bitmap;
    private final boolean resetBase;

    SetRotateBitmapRunnable(ImageViewTouchBase imageView,
                                   RotateBitmap bitmap, boolean resetBase) {
        this.imageView = imageView;
        this.bitmap = bitmap;
        this.resetBase = resetBase;
    }

    @Override
    public final void run() {
        this.imageView.setImageRotateBitmapResetBase(this.bitmap, this.resetBase);
    }

}
