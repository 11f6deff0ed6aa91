package com.sellevik.merchant.activities.bills;

import android.content.Intent;

import com.sellevik.merchant.bean.BillBean;

import zrc.widget.t;

final class BillItemClickListener implements t {
    private BillActivity activity;

    BillItemClickListener(BillActivity mActivity) {
        activity = mActivity;
    }

    /**
     * The position passed is used directly as the adapter index; the bill's date becomes the
     * "time" extra for BillDetailActivity.
     */
    @Override
    public final void a(int paramInt) {
        Intent intent = new Intent(activity, BillDetailActivity.class);
        intent.putExtra("time",
                ((BillBean) activity.adapter.getItem(paramInt)).getDate());
        activity.startActivity(intent);
    }
}
