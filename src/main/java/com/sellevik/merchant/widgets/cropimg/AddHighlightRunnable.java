/*
 * Builds the starting crop rectangle over the activity's rotated bitmap, gives it to a new
 * HighlightView and focuses the highlight when it is the only one. CropInitTask posts it to the
 * activity handler after centering. The activity's aspectX and aspectY decide both the rectangle's
 * shape and whether it keeps a fixed ratio.
 */
package com.sellevik.merchant.widgets.cropimg;

import android.graphics.Rect;
import android.graphics.RectF;

final class AddHighlightRunnable implements Runnable {

    private ActivityHolder holder;

    AddHighlightRunnable(ActivityHolder holder ) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // With no bitmap, no highlight is added, but the view is still invalidated and a single
        // existing highlight is still focused.
        if(this.holder.activity.rotateBitmap != null) {
            HighlightView hv = new HighlightView( this.holder.activity.imageView);
            final int width = this.holder.activity.rotateBitmap.getWidth();
            final int height = this.holder.activity.rotateBitmap.getHeight();
            Rect imageRect = new Rect(0, 0, width, height);
            // centered crop area of 4/5 of the shorter side, keeping the aspect ratio when one is set
            int cropWidth = Math.min(width, height) * 4 / 5;
            int cropHeight = cropWidth;
            // Example for a 1000x800 bitmap, side 640: aspect 16:9 gives height 640*9/16 = 360;
            // aspect 3:4 gives width 640*3/4 = 480. Integer division truncates.
            if( this.holder.activity.aspectX != 0 && this.holder.activity.aspectY != 0) {
                if( this.holder.activity.aspectX > this.holder.activity.aspectY) {
                    cropHeight = cropWidth * this.holder.activity.aspectY / this.holder.activity.aspectX;
                } else {
                    cropWidth = cropHeight * this.holder.activity.aspectX / this.holder.activity.aspectY;
                }
            }

            // Centers the rectangle: 1000x800 with a 640x360 crop gives x = 180, y = 220.
            int x = (width - cropWidth) / 2;
            int y = (height - cropHeight) / 2;
            RectF cropRect = new RectF((float)x, (float)y, (float)(x + cropWidth), (float)(y + cropHeight));
            // The ratio is locked only when both aspect parts are nonzero.
            hv.setup(holder.activity.imageView.getUnrotatedMatrix(), imageRect, cropRect, this.holder.activity.aspectX != 0 && this.holder.activity.aspectY != 0);
            this.holder.activity.imageView.add(hv);
        }

        this.holder.activity.imageView.invalidate();
        // Only exactly one highlight becomes cropView; with several, cropView is left as it was.
        if(this.holder.activity.imageView.highlightViews.size() == 1) {
            this.holder.activity.cropView = this.holder.activity.imageView.highlightViews.get(0);
             this.holder.activity.cropView.focus();
        }
    }
}
