/*
 * Keeps a reference to the crop activity. Any view given this listener triggers the save step, and
 * the clicked view itself is ignored.
 */
package com.sellevik.merchant.widgets.cropimg;

import android.view.View;

/**
 * Click listener that forwards every click to CropImageActivity.onSaveClicked.
 */
final class CropOnClickListener implements View.OnClickListener {

    private CropImageActivity activity;

    CropOnClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onSaveClicked();
    }
}
