/*
 * Handles the result of an appointment list request for YuYueActivity. It picks which view state
 * the screen shows: 1 for the list, 3 for nothing found or failure, and 2 for the no-network case
 * at start. On a non-empty result it reveals the search button and loads the first page.
 */
package com.sellevik.merchant.activities;

import android.view.View;

import com.sellevik.merchant.bean.AppointmentList;
import com.sellevik.merchant.net.NetUtil;

final class AppointmentListCallback implements NetUtil.FinishCallback {
    private YuYueActivity activity;

    AppointmentListCallback(YuYueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart(int rid) {
        // Only request id 65539 calls switchView with 2 on start.
        if (rid == NetUtil.CODE_NO_NETWORK) {
            YuYueActivity.switchView(this.activity, 2);
        }

    }

    @Override
    public final void onSuccess(Object object) {
        AppointmentList appointmentVo = (AppointmentList) object;
        // A null result changes nothing on screen.
        if (appointmentVo != null) {
            // Emptiness is judged by the reported total count, not by the size of the returned
            // list.
            if (appointmentVo.getTotal_count() == 0) {
                YuYueActivity.switchView(this.activity, 3);
            } else {
                this.activity.searchButton.setVisibility(View.VISIBLE);
                YuYueActivity.switchView(this.activity, 1);
                YuYueActivity.showFirstPage(this.activity, appointmentVo);
                YuYueActivity.listView.setRefreshSuccess("刷新成功");
            }
        }

    }

    @Override
    public final void onFail(int errorCode, String errorMsg) {
        // Any failure shows the same view as an empty result.
        YuYueActivity.switchView(this.activity, 3);
    }
}
