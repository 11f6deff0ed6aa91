/*
 * Handles a pull-down refresh on the income list: with a network it shows the list and reloads
 * page 1 with no loading text, and without one it switches to the no-network layout, whose button
 * lets the user retry.
 */
package com.sellevik.merchant.activities.shouru;

import android.view.View;

import com.sellevik.merchant.net.NetUtil;

import zrc.widget.ZrcListView;

final class IncomeRefreshListener implements ZrcListView.OnStartListener {
    private IncomeDetailActivity activity;

    IncomeRefreshListener(IncomeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        if (NetUtil.isNetworkConnected(activity.context)) {
            activity.dateText.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.VISIBLE);
            activity.noNetworkLayout.setVisibility(View.INVISIBLE);

            // Clearing loading makes loadData pass a null loading text during a pull refresh.
            activity.loading = false;
            activity.loadData();

        } else {

            activity.failureLayout.setVisibility(View.GONE);
            activity.dateText.setVisibility(View.GONE);
            activity.listView.setVisibility(View.GONE);
            activity.noNetworkLayout.setVisibility(View.VISIBLE);
            activity.noDataLayout.setVisibility(View.GONE);

        }
    }
}
