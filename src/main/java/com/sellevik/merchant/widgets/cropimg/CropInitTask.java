/*
 * Background step of crop setup. It posts centering to the activity handler and blocks until that
 * has run. It then posts highlight creation, so the crop area is built against the centered image.
 */
package com.sellevik.merchant.widgets.cropimg;

import java.util.concurrent.CountDownLatch;

final class CropInitTask implements Runnable {

    final CropImageActivity activity;

    CropInitTask(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final CountDownLatch latch = new CountDownLatch(1);
        activity.handler.post(new CenterImageRunnable(this, latch));

        // wait until the image has been centered before adding the crop area
        try {
            latch.await();
        } catch (InterruptedException e) {
            // If interrupted while waiting, it rethrows unchecked, and the highlight is never
            // posted.
            throw new RuntimeException(e);
        }

        ActivityHolder holder = new ActivityHolder(activity, (byte) 0);
        holder.activity.handler.post(new AddHighlightRunnable(holder));
    }
}
