/*
 * Dialog callback for leaving the add-goods screen: confirming finishes the held activity, and
 * cancelling keeps the screen open with its input intact.
 */
package com.sellevik.merchant.activities.me.goodsmanage;

import com.sellevik.merchant.widgets.dialog.DialogCallback;

final class AddGoodsExitDialogListener implements DialogCallback {

        private AddGoodsActivtity activity;

        AddGoodsExitDialogListener(AddGoodsActivtity activtity) {
            this.activity = activtity;
        }

        @Override
        public final void onConfirm() {
            activity.finish(); // 如果点击确定，直接退出
        }

        @Override
        public final void onCancel() {
            // 取消则不做操作
        }
    }
