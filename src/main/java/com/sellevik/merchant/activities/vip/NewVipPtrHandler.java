/*
 * Pull-to-refresh handler for ptr_frame. When connected it reloads page 1 without a loading
 * message, and it decides when a pull may begin.
 */
package com.sellevik.merchant.activities.vip;

import android.view.View;

import com.sellevik.merchant.net.NetUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class NewVipPtrHandler implements PtrHandler {

    private NewVipActivity activity;

    NewVipPtrHandler(NewVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        if (NetUtil.isNetworkConnected(activity.mContext)) {
            activity.noDataLayout.setVisibility(View.GONE);
            // With isEmpty cleared, the start callbacks keep rootView visible and no loading
            // message is passed.
            activity.isEmpty = false;
            activity.queryData();
        } else {
            // Without a network the pull ends at once. No request is sent and the layouts stay as
            // they are.
            frame.refreshComplete();
        }
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks mListview instead of the content argument, so a pull begins only when the list is
        // scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.mListview, header);
    }
}
