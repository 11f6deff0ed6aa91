/*
 * Handles the reply to a pull-to-refresh request. It shows the list with the first page, the empty
 * view when no rows came back, or the same empty view on failure. A no-network signal at start
 * switches to view 2.
 */
package com.sellevik.merchant.activities;

import com.sellevik.merchant.bean.AppointmentList;
import com.sellevik.merchant.net.NetUtil;

final class RefreshQueryCallback implements NetUtil.FinishCallback {
    private RefreshPageListener parent;

    RefreshQueryCallback(RefreshPageListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onStart(int rid) {
        if (rid == NetUtil.CODE_NO_NETWORK) {
            YuYueActivity.switchView(this.parent.activity, 2);
        }

    }

    @Override
    public final void onSuccess(Object object) {
        AppointmentList appointmentVo = (AppointmentList) object;
        if (appointmentVo != null) {
            // Judged by the returned list's size, so a reply whose list is empty shows view 3.
            if (appointmentVo.getList().size() <= 0) {
                YuYueActivity.switchView(this.parent.activity, 3);
            } else {
                // The view switches to the list before the page is shown, then the refresh
                // indicator is marked done.
                YuYueActivity.switchView(this.parent.activity, 1);
                YuYueActivity.showFirstPage(this.parent.activity, appointmentVo);
                YuYueActivity.listView.setRefreshSuccess("刷新成功");
            }
        }

    }

    @Override
    public final void onFail(int errorCode, String errorMsg) {
        YuYueActivity.switchView(this.parent.activity, 3);
    }
}
