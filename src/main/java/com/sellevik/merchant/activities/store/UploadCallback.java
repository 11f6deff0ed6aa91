/*
 * Handles one image upload started by EditStoreImageActivity's finish button and carries that
 * slot's 0-based index. Four fixed two-character results are matched first, and each ends the
 * upload with its own toast and closes the progress dialog. A JSON reply with returnCode 0 carries
 * the stored path, which is written into the activity's picUrls under index + 1. The shared
 * uploadedCount is then bumped, and the callback that brings it to uploadTotal calls modifyBanner.
 */
package com.sellevik.merchant.activities.store;

import com.sellevik.merchant.net.AsyncHttpCallback;
import com.sellevik.merchant.util.DialogUtil;

import org.json.JSONObject;

/**
 * 图片上传回调类
 */
final class UploadCallback implements AsyncHttpCallback {

	private EditStoreImageActivity activity;
	private final int index;

	UploadCallback(EditStoreImageActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onEnd(String result) {
		if ("33".equals(result)) {
			DialogUtil.showToast(this.activity.context, "连接超时");
			DialogUtil.dismissProgress();
		} else if ("00".equals(result)) {
			DialogUtil.showToast(this.activity.context, "网络异常");
			DialogUtil.dismissProgress();
		} else if ("22".equals(result)) {
			DialogUtil.showToast(this.activity.context, "请求失败");
			DialogUtil.dismissProgress();
		} else if ("11".equals(result)) {
			DialogUtil.showToast(this.activity.context, "响应失败");
			DialogUtil.dismissProgress();
		} else {
			try {
				JSONObject json = new JSONObject(result);
				int returnCode = json.getInt("returnCode");
				if (returnCode == 0) {
					// The data field is read as a JSON string and parsed a second time to reach
					// path.
					String dataStr = json.getString("data");
					JSONObject jsonData = new JSONObject(dataStr);
					String url = jsonData.getString("path");
					// Key index + 1 is the display order, so slot 0 replaces whatever picture had
					// display order 1.
					this.activity.picUrls.put(this.index + 1, url);
					// 图片已经上传完成，更新门店信息
					activity.uploadedCount++;
					// If any upload fails, the count never reaches uploadTotal, so modifyBanner is
					// not called for that attempt.
					if (activity.uploadedCount == activity.uploadTotal) {
						activity.modifyBanner();
					}
				} else {
					String returnMessage = json.getString("returnMessage");
					DialogUtil.showTaggedToast(this.activity.context, returnCode + "", returnMessage);
					DialogUtil.dismissProgress();
				}
			} catch (Exception e) {
				e.printStackTrace();
				DialogUtil.dismissProgress();
			}
		}
	}


}
