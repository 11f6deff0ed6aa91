/*
 * Reads the JSON reply of the modify request. A returnCode of 0 means success: the new name and id
 * go back to the caller with RESULT_OK and the screen closes, while any other code shows
 * returnMessage in a toast.
 */
package com.sellevik.merchant.activities.me;

import android.app.Activity;
import android.content.Intent;

import com.sellevik.merchant.net.AsyncHttpCallback;
import com.sellevik.merchant.util.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：修改分类结果回调
 * 
 */
final class ModifyResultCallback implements AsyncHttpCallback {

	/**
	 * The activity is reached through two parent links, first ModifyConfirmListener, then
	 * ModifyClickListener.
	 */
	private ModifyConfirmListener parent;

	ModifyResultCallback(ModifyConfirmListener modifyConfirmListener) {
		parent = modifyConfirmListener;
	}

	@Override
	public final void onStart() {

	}

	@Override
	public final void onEnd(String result) {
		try {
			JSONObject json = new JSONObject(result);
			int returnCode = json.getInt("returnCode");
			if (returnCode == 0) {
				DialogUtil.showToast(parent.parent.activity.context, "修改成功");

                Intent data = new Intent(parent.parent.activity, BusinessProductTypeActivity.class);
				data.putExtra("name", parent.parent.activity.editedName);
				data.putExtra("id", parent.parent.activity.editedIndex);
				parent.parent.activity.setResult(Activity.RESULT_OK, data);

				parent.parent.activity.finish();
			} else {
				String returnMessage = json.getString("returnMessage");
				// For a reply of {"returnCode":3,"returnMessage":"x"} the toast reads 修改失败：x.
				DialogUtil.showToast(parent.parent.activity.context, "修改失败：" + returnMessage);
			}
		} catch (JSONException e) {
			// A body that is not JSON, lacks returnCode, or on failure lacks returnMessage is only
			// logged: no toast appears and the screen stays open.
			e.printStackTrace();
		}
	}
}
