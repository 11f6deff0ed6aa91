/*
 * Dialog callback for the goods edit screen: confirming uploads the picture and submits the edit
 * through uploadAndSubmit, and cancelling does nothing.
 */
package com.sellevik.merchant.activities.me.goodsmanage;

import com.sellevik.merchant.widgets.dialog.DialogCallback;

final class GoodsEditDialogListener implements DialogCallback {

        private GoodsEditActivity activity;

        GoodsEditDialogListener(GoodsEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onConfirm() {
            GoodsEditActivity.uploadAndSubmit(activity);
        }

        @Override
        public final void onCancel() {
        }
    }
