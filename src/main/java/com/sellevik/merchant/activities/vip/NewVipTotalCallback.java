/*
 * Completes a first-page load once the total request returns. It writes the total into the header
 * and replaces mList with the page that NewVipListCallback fetched. onStart matches
 * NewVipListCallback.onStart. onFail ends the refresh and shows the failure view, and the held
 * page is not shown.
 */
package com.sellevik.merchant.activities.vip;

import android.view.View;

import com.sellevik.merchant.bean.NewVipTotal;
import com.sellevik.merchant.net.NetUtil;

import java.util.List;

final class NewVipTotalCallback implements NetUtil.FinishCallback {

    private NewVipActivity activity;
    /**
     * The page from the list request, held here until the total arrives.
     */
    private final List list;

    NewVipTotalCallback(NewVipActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void onSuccess(Object arg0) {
        NewVipTotal data = (NewVipTotal) arg0;
        // Ends the pull animation, since this is the last step of a refresh.
        activity.ptr_frame.refreshComplete();
        activity.rootView.setVisibility(View.VISIBLE);
        activity.tvVipCount.setText(data.getCustomer() + "");
        // After a successful load, later start callbacks keep rootView visible until a first load
        // or a retry sets isEmpty again.
        activity.isEmpty = false;
        activity.mListview.setVisibility(View.VISIBLE);
        // Clearing first makes a refresh replace the rows, which matches queryData resetting
        // currPage to 1.
        activity.mList.clear();
        activity.mList.addAll(list);
        activity.mAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart(int netError) {
        if (activity.isEmpty) {
            activity.rootView.setVisibility(View.INVISIBLE);
        }
        if (netError == NetUtil.CODE_NO_NETWORK) {
            activity.mListview.setVisibility(View.GONE);
            activity.rootView.setVisibility(View.VISIBLE);
            activity.noNetWorkLayout.setVisibility(View.VISIBLE);
        } else {
            activity.noNetWorkLayout.setVisibility(View.INVISIBLE);
        }
        activity.noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onFail(int netError, String errorMsg) {
        activity.ptr_frame.refreshComplete();
        activity.setFailureView();
    }
}
