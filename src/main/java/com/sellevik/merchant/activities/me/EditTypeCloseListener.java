/*
 * Click listener that only finishes EditGoodTypeActivity, so no modify request is sent.
 */
package com.sellevik.merchant.activities.me;

import android.view.View;

final class EditTypeCloseListener implements View.OnClickListener {

    private EditGoodTypeActivity activity;
    
    EditTypeCloseListener(EditGoodTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

}
