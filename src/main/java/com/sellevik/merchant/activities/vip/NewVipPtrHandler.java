package com.sellevik.merchant.activities.vip;

import android.view.View;

import com.sellevik.merchant.net.NetUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh handler for ptr_frame.
 */
final class NewVipPtrHandler implements in.srain.cube.views.ptr.e {

    private NewVipActivity activity;

    NewVipPtrHandler(NewVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(PtrFrameLayout frame) {
        if (NetUtil.isNetworkConnected(activity.mContext)) {
            activity.noDataLayout.setVisibility(View.GONE);
            activity.isEmpty = false;
            activity.queryData();
        } else {
            // With no network, the pull animation is ended right away so the frame does not stay
            // stuck refreshing.
            frame.refreshComplete();
        }
    }

    @Override
    public final boolean a() {
        return com.facebook.datasource.c.checkContentCanBePulledDown$1e9155ab(activity.mListview);
    }
}
