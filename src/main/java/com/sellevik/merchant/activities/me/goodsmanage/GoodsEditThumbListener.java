/*
 * Receives the picture upload result while goods are being edited. It either submits the edit or
 * lets the user try again.
 */
package com.sellevik.merchant.activities.me.goodsmanage;

import android.text.TextUtils;

import com.sellevik.merchant.util.AppHelper;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.UploadCallback;

final class GoodsEditThumbListener implements UploadCallback {

        private GoodsEditActivity activity;

        GoodsEditThumbListener(GoodsEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onUploaded(String url) {
            // Stored before the check, so after a failed upload thumb holds the empty or null
            // value.
            activity.goods.thumb = url;
            // 如果上传图片出错
            if(TextUtils.isEmpty(activity.goods.thumb)) {
                // A failed upload closes the progress dialog and makes the right button clickable
                // again, so the user can resubmit.
                DialogUtil.dismissProgress();
                activity.rightButton.setClickable(true);
                AppHelper.showToast(activity, "上传图片失败，请重新上传");
            } else {
                activity.submitEdit();
            }
        }
    }
