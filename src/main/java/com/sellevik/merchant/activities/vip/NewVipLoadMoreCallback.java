/*
 * Appends the next page of the member list. An empty page shows a toast and leaves the list
 * unchanged. A failure ends the pull refresh and switches to the failure view. currPage is not
 * rolled back in either case.
 */
package com.sellevik.merchant.activities.vip;

import com.sellevik.merchant.bean.NewVipVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

import java.util.List;

final class NewVipLoadMoreCallback implements NetUtil.CallbackWithList<NewVipVO> {

    private NewVipActivity activity;

    NewVipLoadMoreCallback(NewVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(List<NewVipVO> data) {
        if (data.size() == 0) {
            DialogUtil.showToast(activity.mContext, "加载完成");
        } else {
            // Appends to the existing rows, whereas NewVipTotalCallback replaces them.
            activity.mList.addAll(data);
            activity.mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onStart(int netError) {

    }

    @Override
    public final void onFail(int netError, String errorMsg) {
        activity.ptr_frame.refreshComplete();
        activity.setFailureView();
    }
}
