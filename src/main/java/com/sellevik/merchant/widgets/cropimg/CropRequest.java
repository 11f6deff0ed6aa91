/*
 * Collects a crop request in a single Intent: of puts the source in the intent's data and the
 * output under MediaStore.EXTRA_OUTPUT, withSize adds the aspect extras, and start points the
 * intent at CropImageActivity and launches it for a result.
 */
package com.sellevik.merchant.widgets.cropimg;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Builds the intent that opens CropImageActivity: CropRequest.of(source, output).withSize(w, h)
 * .start(activity). The cropped JPEG is written to output, and the result comes back under
 * REQUEST_CROP (read it with CropHelper.getCropResult).
 */
public final class CropRequest {

    public static final int REQUEST_CROP = 6709;

    /**
     * There is one intent per request and every builder call writes into it, so the extras set by
     * earlier calls are still there when start runs.
     */
    private final Intent intent = new Intent();

    private CropRequest(Uri source, Uri output) {
        intent.setData(source);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
    }

    public static CropRequest of(Uri source, Uri output) {
        return new CropRequest(source, output);
    }

    /**
     * Keeps the crop rectangle at width:height, e.g. 4 by 3; 0 for either leaves it free.
     */
    public CropRequest withSize(int width, int height) {
        intent.putExtra(CropImageActivity.EXTRA_ASPECT_X, width);
        intent.putExtra(CropImageActivity.EXTRA_ASPECT_Y, height);
        return this;
    }

    public void start(Activity activity) {
        // The target class is set only here because resolving it needs the Activity as a Context.
        intent.setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
