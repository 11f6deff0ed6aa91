package com.sellevik.merchant.activities.me.goodsmanage;

import com.sellevik.merchant.widgets.dialog.DialogCallback;

/**
 * Confirming this dialog deletes the goods on the server; cancel does nothing.
 */
final class GoodsDeleteConfirmListener implements DialogCallback {

    private GoodsListActivity activity;

    GoodsDeleteConfirmListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        GoodsListActivity.clearCache(activity);
    }

    @Override
    public final void onCancel() {
    }
}
