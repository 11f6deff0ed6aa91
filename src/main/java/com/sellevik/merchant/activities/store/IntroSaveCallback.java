/*
 * Handles the server reply to StoreDescActivity.saveIntro. On returnCode 0 it returns the trimmed
 * text of the activity's editText as the desc extra with RESULT_OK and closes the screen.
 * Otherwise it shows the server's returnMessage and leaves the screen open for another try.
 */
package com.sellevik.merchant.activities.store;

import android.app.Activity;
import android.content.Intent;

import com.sellevik.merchant.net.AsyncHttpCallback;
import com.sellevik.merchant.util.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存简介回调
 */
final class IntroSaveCallback implements AsyncHttpCallback {


	private StoreDescActivity activity;

	IntroSaveCallback(StoreDescActivity activity) {
		this.activity = activity;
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
				DialogUtil.showToast(this.activity.context, "修改成功");
				String intro = this.activity.editText.getText().toString()
						.trim();
				Intent intent = new Intent();
				intent.putExtra("desc", intro);
				this.activity.setResult(Activity.RESULT_OK, intent);
				this.activity.finish();
			} else {
				String returnMessage = json.getString("returnMessage");
				DialogUtil.showToast(activity.context, "修改失败：" + returnMessage);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
