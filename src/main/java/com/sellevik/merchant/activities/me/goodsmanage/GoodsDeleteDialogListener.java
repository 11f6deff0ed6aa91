package com.sellevik.merchant.activities.me.goodsmanage;

import com.sellevik.merchant.widgets.dialog.DialogCallback;

final class GoodsDeleteDialogListener implements DialogCallback {

    private GoodsDetailActivity activity;

    GoodsDeleteDialogListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // The id read here is not passed on; deleteGoods works from its own state.
        int goodsId = GoodsDetailActivity.currentGoods.id;
        GoodsDetailActivity.deleteGoods();
    }

    @Override
    public final void onCancel() {
    }
}
