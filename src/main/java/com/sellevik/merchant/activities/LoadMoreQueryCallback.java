/*
 * Handles the reply to a load-more request. A page with rows is appended to the list and ends the
 * load-more indicator with success. An empty page stops loading and tells the user there is no
 * more.
 */
package com.sellevik.merchant.activities;

import com.sellevik.merchant.bean.AppointmentList;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

final class LoadMoreQueryCallback implements NetUtil.FinishCallback {
    private LoadMorePageListener parent;

    LoadMoreQueryCallback(LoadMorePageListener parent) {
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
            // Emptiness here is the size of the returned page, so an empty page after earlier ones
            // only stops loading and keeps the list shown.
            if (appointmentVo.getList().size() <= 0) {
                YuYueActivity.listView.stopLoadMore();
                DialogUtil.showToast(this.parent.activity.mContext, "亲，没有更多的数据可加载");
            } else {
                YuYueActivity.switchView(this.parent.activity, 1);
                // Uses appendPage where a refresh uses showFirstPage.
                YuYueActivity.appendPage(this.parent.activity, appointmentVo);
                YuYueActivity.listView.setLoadMoreSuccess();
            }
        }

    }

    @Override
    public final void onFail(int errorCode, String errorMsg) {
        // A failure only stops the indicator and leaves the rows already shown in place.
        YuYueActivity.listView.stopLoadMore();
    }
}
