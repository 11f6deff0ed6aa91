/*
 * Handles the picture-upload response for MerchantApi.uploadPicture: status strings show a toast,
 * and JSON replies update MerchantApi.uploadedPath and notify the UploadCallback.
 */
package com.sellevik.merchant.util;

import android.content.Context;

import com.sellevik.merchant.net.AsyncHttpCallback;

import org.json.JSONObject;

final class UploadPicCallback implements AsyncHttpCallback {

	private final Context context;
	private final UploadCallback callback;

	UploadPicCallback(Context context, UploadCallback callback) {
		this.context = context;
		this.callback = callback;
	}
	
	@Override
	public void onStart() {

	}

	@Override
	public void onEnd(String results) {
		// Each of the four two-character status results shows a toast and closes the progress
		// dialog without calling onUploaded.
		if ("33".equals(results)) {
			DialogUtil.showToast(context, "连接超时");
			DialogUtil.dismissProgress();
		} else if ("00".equals(results)) {
			DialogUtil.showToast(context, "网络异常");
			DialogUtil.dismissProgress();
		} else if ("22".equals(results)) {
			DialogUtil.showToast(context, "请求失败");
			DialogUtil.dismissProgress();
		} else if ("11".equals(results)) {
			DialogUtil.showToast(context, "响应失败");
			DialogUtil.dismissProgress();
		} else {
			// For any parsed or failed JSON reply, onUploaded gets the current shared path, so on
			// failure it still reports the path from an earlier success, or null.
			try {
				JSONObject job = new JSONObject(results);

				int code = Integer.valueOf(job.getInt("returnCode"));
				int returnCode = job.getInt("returnCode");
				String message = job.getString("message");
				if (returnCode == 0) {
					String data = job.getString("data");
					JSONObject dataJson = new JSONObject(data);
					MerchantApi.uploadedPath = dataJson.getString("path");
				} else if (returnCode == 5) {
					// Code 5 forces a logout and still reaches onUploaded below.
					AppHelper.forceLogout(context);
				} else {
					DialogUtil.showTaggedToast(context, 
							String.valueOf(code),
							job.getString("returnMessage"));
				}
				callback.onUploaded(MerchantApi.uploadedPath);
			} catch (Exception e) {
				e.printStackTrace();
				callback.onUploaded(MerchantApi.uploadedPath);
			}
		}
	}
}
