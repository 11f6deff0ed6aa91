/*
 * Opens SelectPicPopupWindow for a cropped picture, passing a crop flag and a 4 by 3 aspect as
 * extras whose keys must match what that activity reads. The result reaches the caller's
 * onActivityResult with request code 5.
 */
package com.sellevik.merchant.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.sellevik.merchant.activities.SelectPicPopupWindow;

public final class PhotoPicker {

	static {
		String capturePath = Environment.getExternalStorageDirectory()
				.toString() + "/aaaa/capture.jpg";
	}

	/** 
	 * 进入SelectPicPopupWindow，裁剪模式设置
	 * @param context
	 */
	public static void startCropPicker(final Activity context) {
		Intent intent = new Intent(context, SelectPicPopupWindow.class);
		intent.putExtra("IS_CROP", true);
		intent.putExtra("crop_width", 4);
		intent.putExtra("crop_heigth", 3);
		context.startActivityForResult(intent, 5);
	}
}
