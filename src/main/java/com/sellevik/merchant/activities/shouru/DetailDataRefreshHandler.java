/*
 * Connects the pull-to-refresh frame to the detail activity: a pull is allowed only when the data
 * list can be pulled down from its top, and a started refresh reloads page 1 of the current flag.
 */
package com.sellevik.merchant.activities.shouru;

import android.view.View;

import com.sellevik.merchant.net.NetUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class DetailDataRefreshHandler implements PtrHandler {
    private DetailDataActivity activity;

    DetailDataRefreshHandler(DetailDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        // Without a network the refresh is ended at once so the header does not stay open; with
        // one, loading is cleared so the current content stays visible.
        if (NetUtil.isNetworkConnected(activity.mContext)) {
            activity.loading = false;
            activity.loadIncomeList(activity.flag, 1);
        } else {
            frame.refreshComplete();
        }
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.dataList, header);
    }
}
