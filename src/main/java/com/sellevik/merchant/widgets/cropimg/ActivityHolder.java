/*
 * Holds a crop activity reference for runnables that read its image view and settings.
 */
package com.sellevik.merchant.widgets.cropimg;

final class ActivityHolder {

    final CropImageActivity activity;

    private ActivityHolder( CropImageActivity activity) {
        this.activity = activity;
    }

    ActivityHolder(CropImageActivity activity, byte marker) {
        this(activity);
    }

}
