package com.sellevik.merchant.activities.shouru;

import com.sellevik.merchant.net.NetUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh handler; refresh always requests page 1.
 */
final class DetailDataRefreshHandler implements in.srain.cube.views.ptr.e {
    private DetailDataActivity activity;

    DetailDataRefreshHandler(DetailDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(PtrFrameLayout frame) {
        if (NetUtil.isNetworkConnected(activity.mContext)) {
            // Keeps the content visible during a pull instead of hiding the root layout.
            activity.loading = false;
            activity.loadIncomeList(activity.flag, 1);
        } else {
            // Without a network the pull is closed at once so the header does not stay stuck.
            frame.refreshComplete();
        }
    }

    @Override
    public final boolean a() {
        return com.facebook.datasource.c.checkContentCanBePulledDown$1e9155ab(activity.dataList);
    }
}
