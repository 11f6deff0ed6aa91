package com.sellevik.merchant.activities.me.goodsmanage;

import com.sellevik.merchant.widgets.dialog.DialogCallback;

/**
 * Confirming this dialog takes the goods off sale before editing; cancel does nothing.
 */
final class GoodsDeleteRequestListener implements DialogCallback {

    private GoodsListActivity activity;

    GoodsDeleteRequestListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        GoodsListActivity.requestDelete(activity);
    }

    @Override
    public final void onCancel() {
    }
}
