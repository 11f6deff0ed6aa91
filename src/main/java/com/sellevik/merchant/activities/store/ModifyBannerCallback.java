/*
 * Handles the reply to EditStoreImageActivity.modifyBanner and closes the progress dialog opened
 * by the finish tap. On success it rebuilds the activity's picture list from picUrls, stores it on
 * storeInfo and returns that StoreInfoVO under storeInfoVO with RESULT_OK. On failure it shows the
 * status code and message and keeps the screen open.
 */
package com.sellevik.merchant.activities.store;

import android.app.Activity;
import android.content.Intent;

import com.sellevik.merchant.bean.PictureVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

import java.util.List;

/**
 * 修改轮播图片回调类
 */
final class ModifyBannerCallback implements NetUtil.FinishCallback {

	private EditStoreImageActivity activity;

	ModifyBannerCallback(EditStoreImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFail(int statusCode, String returnMessage) {
		DialogUtil.showTaggedToast(this.activity.context, statusCode + "", returnMessage);
		DialogUtil.dismissProgress();
	}

	@Override
	public final void onSuccess(Object result) {
		DialogUtil.dismissProgress();
		List<PictureVO> newPictures = this.activity.buildPictureList();
		this.activity.storeInfo.setPics(newPictures);
		Intent intent = new Intent();
		intent.putExtra("storeInfoVO", activity.storeInfo);
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
	}

	@Override
	public final void onStart(int tag) {
		// 无网络时的标记
		if (tag == NetUtil.CODE_NO_NETWORK) {
			DialogUtil.showToast(this.activity.context, "没有网络");
		}
	}
}
