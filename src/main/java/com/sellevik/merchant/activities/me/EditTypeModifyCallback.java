/*
 * Handles the server's reply to a category modify request. On returnCode 0 it returns the new name
 * and id to the caller as RESULT_OK and closes the edit page; otherwise it shows the server's
 * reason as a toast and stays open.
 */
package com.sellevik.merchant.activities.me;

import android.app.Activity;
import android.content.Intent;

import com.sellevik.merchant.net.AsyncHttpCallback;
import com.sellevik.merchant.util.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class EditTypeModifyCallback implements AsyncHttpCallback {

    /**
     * The activity is reached in two hops, parent.parent.activity, through the confirm listener
     * and then the save listener.
     */
    private EditTypeConfirmDialogListener parent;

    EditTypeModifyCallback(EditTypeConfirmDialogListener parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onStart() {
        
    }

    @Override
    public final void onEnd(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("returnCode");
            if (code == 0) {
                DialogUtil.showToast(parent.parent.activity.context, "修改成功");
                // 带回修改后的名称和编号并关闭页面
                Intent intent = new Intent(parent.parent.activity, BusinessProductTypeActivity.class);
                // The extras come from the fields EditTypeSaveListener set, so the caller receives
                // exactly the values that were sent.
                intent.putExtra("name", parent.parent.activity.editedName);
                intent.putExtra("id", parent.parent.activity.editedIndex);
                parent.parent.activity.setResult(Activity.RESULT_OK, intent);
                parent.parent.activity.finish();
            } else {
                String msg = jsonObject.getString("returnMessage");
                DialogUtil.showToast(parent.parent.activity.context, "修改失败：" + msg);
            }
        } catch (JSONException e) {
            // A malformed reply is only logged; the page stays open and no toast appears.
            e.printStackTrace();
        }
    }
    
}
