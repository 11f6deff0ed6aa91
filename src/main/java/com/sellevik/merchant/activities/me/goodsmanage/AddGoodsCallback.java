/*
 * Handles the reply to the add-goods request for AddGoodsActivtity. A two-character code from the
 * HTTP layer maps to an error toast, and anything else is parsed as JSON whose returnCode picks
 * the outcome. On success the returned goods become the activity's draft and are passed back
 * before the screen closes. Every failure path dismisses the progress dialog and makes the submit
 * button clickable again.
 */
package com.sellevik.merchant.activities.me.goodsmanage;

import android.os.Bundle;

import com.sellevik.merchant.bean.ListData;
import com.sellevik.merchant.constants.AppConstants;
import com.sellevik.merchant.net.AsyncHttpCallback;
import com.sellevik.merchant.util.AppHelper;
import com.sellevik.merchant.util.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加商品成果返回后的回调
 * @see AsyncHttpCallback
 */
final class AddGoodsCallback implements AsyncHttpCallback {
	private AddGoodsActivtity activity;

	AddGoodsCallback(AddGoodsActivtity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onEnd(String string) {
		// Each of these four codes closes the progress dialog, shows its own message and
		// re-enables submit, without reading any server body.
		if ("33".equals(string)) {
			DialogUtil.dismissProgress();
			DialogUtil.showToast(activity.context, "连接超时");
			activity.submitButton.setClickable(true);
		} else if ("00".equals(string)) {
			DialogUtil.dismissProgress();
			activity.submitButton.setClickable(true);
			DialogUtil.showToast(activity.context, "网络IO异常");
		} else if ("22".equals(string)) {
			DialogUtil.dismissProgress();
			activity.submitButton.setClickable(true);
			DialogUtil.showToast(activity.context, "请求失败");
		} else if ("11".equals(string)) {
			DialogUtil.dismissProgress();
			activity.submitButton.setClickable(true);
			DialogUtil.showToast(activity.context, "响应失败");
		} else {
			try {
				JSONObject object = new JSONObject(string);
				int returnCodeString = object.getInt("returnCode");
				String messageString = object.getString("returnMessage");
				if (returnCodeString == 0) {
					activity.hasPicture = false;
					String dataString = object.getString("data");
					activity.draft = activity.gson.fromJson(dataString, ListData.class);
					activity.submitButton.setClickable(true);
					// With status 1 the saved draft is submitted again with status 1, and the
					// progress dialog stays open for that request; otherwise the dialog closes
					// here.
					if (activity.status == 1) {
						activity.draft.status = 1;
						AddGoodsActivtity.submitGoods(activity);
					} else {
						DialogUtil.dismissProgress();
					}
					Bundle bundle = new Bundle();
					bundle.putSerializable(AppConstants.KEY_GOODS, activity.draft);
					activity.getIntent().putExtra(AppConstants.KEY_BUNDLE, bundle);
					// -1 is Activity.RESULT_OK; GoodsListActivity opens this screen with request
					// code 2 and appends the goods it finds under KEY_BUNDLE and KEY_GOODS.
					activity.setResult(-1, activity.getIntent());
					activity.finish();
				} else if (returnCodeString == 5) {
					DialogUtil.dismissProgress();
					AppHelper.showToast(activity, messageString);
					AppHelper.forceLogout(activity.context);
					activity.submitButton.setClickable(true);
				} else {
					DialogUtil.dismissProgress();
					activity.submitButton.setClickable(true);
					AppHelper.showToast(activity, messageString);
				}
			} catch (JSONException e) {
				// Malformed JSON or a missing field only restores the button, with no message
				// shown.
				DialogUtil.dismissProgress();
				e.printStackTrace();
				activity.submitButton.setClickable(true);
				return;
			}
		}
	}
}
