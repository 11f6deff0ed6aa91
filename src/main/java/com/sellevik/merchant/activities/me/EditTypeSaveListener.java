/*
 * Reads and trims the edit form into the activity's editedName and editedIndex fields, then asks
 * for confirmation before EditTypeConfirmDialogListener sends them.
 */
package com.sellevik.merchant.activities.me;

import android.text.TextUtils;
import android.view.View;

import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.widgets.dialog.ConfirmDialog;

final class EditTypeSaveListener implements View.OnClickListener {
    
    EditGoodTypeActivity activity;
    
    EditTypeSaveListener(EditGoodTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 校验数据
        activity.editedName = activity.nameInput.getText().toString().trim();
        // Both fields are written before the check, so they hold the latest input even when the
        // name check fails.
        activity.editedIndex = activity.indexInput.getText().toString().trim();

        if (TextUtils.isEmpty(activity.editedName)) {
            DialogUtil.showToast(activity.context, "您未填名称");
        } else {
            ConfirmDialog.showConfirmDialog(activity.context, "修改类", "确定修改吗？",
                    new EditTypeConfirmDialogListener(this));
        }
    }
    
}
