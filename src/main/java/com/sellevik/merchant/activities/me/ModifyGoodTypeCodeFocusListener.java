/*
 * On click, makes the cursor visible in the activity's name input, whatever view was clicked;
 * nothing here hides it again.
 */
package com.sellevik.merchant.activities.me;

import android.view.View;

final class ModifyGoodTypeCodeFocusListener implements View.OnClickListener {

    private ModifyGoodTypeActivity activity;

    ModifyGoodTypeCodeFocusListener(ModifyGoodTypeActivity modifyGoodTypeActivity) {
        this.activity = modifyGoodTypeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.nameInput.setCursorVisible(true);
    }

}
