/*
 * Once the user confirms the edit dialog, posts the category id and new name to the modify
 * endpoint, where EditTypeModifyCallback handles the reply; cancelling does nothing.
 */
package com.sellevik.merchant.activities.me;

import com.sellevik.merchant.net.AsyncHttpRequest;
import com.sellevik.merchant.widgets.dialog.DialogCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class EditTypeConfirmDialogListener implements DialogCallback {

    /**
     * EditTypeModifyCallback reads this field to reach the activity as parent.activity.
     */
    final EditTypeSaveListener parent;

    EditTypeConfirmDialogListener(EditTypeSaveListener parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onConfirm() {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // Both values are the ones EditTypeSaveListener stored when Save was clicked, not the
        // current text of the input fields.
        params.add(new BasicNameValuePair("id", parent.activity.editedIndex));
        params.add(new BasicNameValuePair("name", parent.activity.editedName));
        AsyncHttpRequest request = new AsyncHttpRequest(parent.activity.context, "修改中...",
                "https://backend.shop.example/Api/CustomCategory/modify", params,
                new EditTypeModifyCallback(this));
        request.start();
    }

    @Override
    public final void onCancel() {
        
    }

}
