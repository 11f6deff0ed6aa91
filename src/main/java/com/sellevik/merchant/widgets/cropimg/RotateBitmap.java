/*
 * Pairs a bitmap with a rotation and reports the size and transform needed to show it upright.
 * Width and height swap for quarter turns, and getRotateMatrix maps the stored bitmap so that its
 * rotated image starts at the origin, ready for scaling.
 */
package com.sellevik.merchant.widgets.cropimg;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * A bitmap together with the clockwise rotation (a multiple of 90 degrees) it must be shown with;
 * width and height are those of the rotated picture.
 */
final class RotateBitmap {

    private Bitmap bitmap;
    private int rotation;

    RotateBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        // The constructor reduces the rotation modulo 360, e.g. 450 becomes 90; setRotation stores
        // its value as given.
        this.rotation = rotation % 360;
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    int getRotation() {
        return rotation;
    }

    void setRotation(int rotation) {
        this.rotation = rotation;
    }

    private boolean isSideways() {
        // Odd quarter turns swap the axes: 90 and 270 give 1 and 3, while 180 gives 2.
        return (rotation / 90) % 2 != 0;
    }

    int getWidth() {
        if (bitmap == null) {
            return 0;
        }
        return isSideways() ? bitmap.getHeight() : bitmap.getWidth();
    }

    int getHeight() {
        if (bitmap == null) {
            return 0;
        }
        return isSideways() ? bitmap.getWidth() : bitmap.getHeight();
    }

    /**
     * Turns the bitmap about its centre and moves the result back to the origin.
     */
    Matrix getRotateMatrix() {
        Matrix matrix = new Matrix();
        if (bitmap != null && rotation != 0) {
            // The bitmap is centred on the origin, rotated, then moved by half its rotated size.
            // For example, a 400x300 bitmap at 90 degrees ends up in a 300x400 box starting at the
            // origin.
            matrix.preTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
            matrix.postRotate(rotation);
            matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        }
        return matrix;
    }

    void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            // Set to null so that width and height report 0 afterwards.
            bitmap = null;
        }
    }
}
