/*
 * Click listener that closes ModifyGoodTypeActivity through finish; it sets no result of its own.
 */
package com.sellevik.merchant.activities.me;

import android.view.View;

final class ModifyGoodTypeBackListener implements View.OnClickListener {

    private ModifyGoodTypeActivity activity;

    ModifyGoodTypeBackListener(ModifyGoodTypeActivity modifyGoodTypeActivity) {
        this.activity = modifyGoodTypeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
