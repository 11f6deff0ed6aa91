/*
 * Carries a picture pick's result code and data until run, then starts the upload only for
 * RESULT_OK.
 */
package com.sellevik.merchant.activities.me;

import android.app.Activity;
import android.content.Intent;

/**
 * Hands the picked picture to StoreInfoActivity.uploadPicture once onActivityResult has returned.
 */
final class PictureResultRunnable implements Runnable {

    private StoreInfoActivity activity;

    private Intent data;

    private int resultCode;

    PictureResultRunnable(StoreInfoActivity activity, Intent data, int resultCode) {
        this.activity = activity;
        this.data = data;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        // Cancelled or failed picks end here with no upload, so data that comes with another
        // result code is never passed on.
        if (resultCode == Activity.RESULT_OK) {
            StoreInfoActivity.uploadPicture(activity, data);
        }
    }

}
