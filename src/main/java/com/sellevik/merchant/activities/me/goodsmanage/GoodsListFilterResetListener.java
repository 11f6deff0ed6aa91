/*
 * Runs when the filter popup is dismissed and puts the down arrow back on both filter headers.
 */
package com.sellevik.merchant.activities.me.goodsmanage;

import com.sellevik.merchant.widgets.FilterResetListener;

final class GoodsListFilterResetListener implements FilterResetListener {

    private GoodsListActivity activity;

    GoodsListFilterResetListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        // setCompoundDrawables draws with the drawable's existing bounds, so arrowDown must
        // already have its bounds set or no arrow appears.
        activity.statusView.setCompoundDrawables(null, null, activity.arrowDown, null);
        activity.typeView.setCompoundDrawables(null, null, activity.arrowDown, null);
    }
}
