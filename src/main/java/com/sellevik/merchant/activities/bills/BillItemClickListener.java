/*
 * Opens BillDetailActivity for a tapped bill row, passing that row's date as the "time" extra,
 * which the detail screen shows and sends in its requests.
 */
package com.sellevik.merchant.activities.bills;

import android.content.Intent;

import com.sellevik.merchant.bean.BillBean;

import zrc.widget.ZrcListView;

final class BillItemClickListener implements ZrcListView.OnItemClickListener {
    private BillActivity activity;

    BillItemClickListener(BillActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public final void onItemClick(int paramInt) {
        Intent intent = new Intent(activity, BillDetailActivity.class);
        // The row is read through the adapter by position and cast to BillBean.
        intent.putExtra("time",
                ((BillBean) activity.adapter.getItem(paramInt)).getDate());
        activity.startActivity(intent);
    }
}
