/*
 * On click, makes the cursor visible in the activity's index input, whatever view was clicked;
 * nothing here turns it back off.
 */
package com.sellevik.merchant.activities.me;

import android.view.View;

final class ModifyGoodTypeIndexFocusListener implements View.OnClickListener {

    private ModifyGoodTypeActivity activity;

    ModifyGoodTypeIndexFocusListener(ModifyGoodTypeActivity modifyGoodTypeActivity) {
        this.activity = modifyGoodTypeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.indexInput.setCursorVisible(true);
    }
}
