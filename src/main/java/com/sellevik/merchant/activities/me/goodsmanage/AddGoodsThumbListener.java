/*
 * Receives the picture upload result for a new goods item. It either submits the goods or resets
 * the screen so the user can try again.
 */
package com.sellevik.merchant.activities.me.goodsmanage;

import android.text.TextUtils;

import com.sellevik.merchant.util.AppHelper;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.UploadCallback;

final class AddGoodsThumbListener implements UploadCallback {

        private AddGoodsActivtity activity;

        AddGoodsThumbListener(AddGoodsActivtity activtity) {
            this.activity = activtity;
        }

        @Override
        public final void onUploaded(String url) {
            // The URL is stored before the check, so after a failure thumb holds the empty or null
            // value.
            activity.goods.thumb = url;
            // An empty or null URL counts as a failed upload; clearing hasPicture and making
            // submit clickable again lets the user pick a picture and resubmit.
            if(TextUtils.isEmpty(activity.goods.thumb)) {
                activity.hasPicture = false;
                DialogUtil.dismissProgress();
                activity.submitButton.setClickable(true);
                AppHelper.showToast(activity, "上传图片失败，请重新上传");
            } else {
                activity.submitGoods();
            }
        }
    }
