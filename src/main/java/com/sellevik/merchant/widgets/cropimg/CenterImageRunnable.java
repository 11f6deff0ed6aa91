/*
 * Runs on the activity handler and centers the image only at scale 1. It then releases the latch
 * CropInitTask waits on, whatever the scale.
 */
package com.sellevik.merchant.widgets.cropimg;

import java.util.concurrent.CountDownLatch;

final class CenterImageRunnable implements Runnable {

    private CropInitTask taskHolder;
    private final CountDownLatch latch;

    CenterImageRunnable(CropInitTask taskHolder, CountDownLatch latch) {
        this.taskHolder = taskHolder;
        this.latch = latch;
    }

    @Override
    public final void run() {
        if(taskHolder.activity.imageView.getScale() == 1.0F) {
            taskHolder.activity.imageView.center(true, true);
        }

        latch.countDown();
    }
}
