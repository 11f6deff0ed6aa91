/*
 * Confirm dialog on the goods detail screen that deletes the goods being shown; cancel does
 * nothing.
 */
package com.sellevik.merchant.activities.me.goodsmanage;

import com.sellevik.merchant.widgets.dialog.DialogCallback;

final class GoodsDeleteDialogListener implements DialogCallback {

    private GoodsDetailActivity activity;

    GoodsDeleteDialogListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // The id is read from the static currentGoods when the user confirms, so currentGoods must
        // be set by then.
        int goodsId = GoodsDetailActivity.currentGoods.id;
        GoodsDetailActivity.deleteGoods(activity, goodsId);
    }

    @Override
    public final void onCancel() {
    }
}
