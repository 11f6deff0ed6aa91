/*
 * Dialog callback that starts the goods upload again on confirm; cancel does nothing.
 */
package com.sellevik.merchant.activities.me.goodsmanage;

import com.sellevik.merchant.widgets.dialog.DialogCallback;

/** 重新提交 */
final class AddGoodsRetryDialogListener implements DialogCallback {

        private AddGoodsActivtity activity;

        AddGoodsRetryDialogListener(AddGoodsActivtity activtity) {
            this.activity = activtity;
        }

        @Override
        public final void onConfirm() {
            // Turned off before the upload so repeated taps cannot start a second one;
            // AddGoodsThumbListener makes it clickable again when the picture upload fails.
            activity.submitButton.setClickable(false);
            activity.uploadGoods();
        }

        @Override
        public final void onCancel() {
        }
    }
