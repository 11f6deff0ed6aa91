/*
 * Animates a zoom by reposting itself on the image view's handler. Each frame sets a scale that
 * grows linearly with elapsed time around a fixed focal point.
 */
package com.sellevik.merchant.widgets.cropimg;

final class ZoomAnimationRunnable implements Runnable {

    private ImageViewTouchBase imageView;

    private final float duration;
    private final long startTime;
    private final float startScale;
    private final float scaleDelta;
    private final float focalX;
    private final float focalY;

    ZoomAnimationRunnable(ImageViewTouchBase imageView,
                                 float duration, long startTime, float startScale, float scaleDelta,
                                 float focalX, float focalY) {
        this.imageView = imageView;
        this.duration = duration;
        this.startTime = startTime;
        this.startScale = startScale;
        this.scaleDelta = scaleDelta;
        this.focalX = focalX;
        this.focalY = focalY;
    }

    @Override
    public final void run() {

        long now = System.currentTimeMillis();
        float currentMs = Math.min(this.duration, (float)(now - this.startTime));
        // scaleDelta is per millisecond. For example, start 1, delta 0.01 and duration 200 end at
        // 1 + 0.01*200 = 3.
        float newScale = this.startScale + this.scaleDelta * currentMs;

        this.imageView.zoomTo(newScale, this.focalX, this.focalY);
        // Elapsed time is capped at duration, so the last frame lands on the target scale and
        // stops reposting.
        if(currentMs < this.duration) {
            this.imageView.handler.post(this);
        }
    }
}
