package com.sellevik.merchant.activities.vip;

import android.view.View;

import com.sellevik.merchant.bean.NewVipVO;
import com.sellevik.merchant.net.NetUtil;

import java.util.List;

/**
 * Handles the result of a first-page or refresh request for the member list. An empty page shows
 * the no-data layout and ends the pull refresh. A non-empty page is not shown yet. It goes to
 * queryTotal, so NewVipTotalCallback fills the rows and the header together.
 */
final class NewVipListCallback implements NetUtil.CallbackWithList<NewVipVO> {

    private NewVipActivity activity;

    NewVipListCallback(NewVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(List<NewVipVO> data) {
        // This branch ends the pull refresh itself, because no total request follows.
        if (data.size() == 0) {
            activity.rootView.setVisibility(View.VISIBLE);
            activity.mListview.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.VISIBLE);
            activity.tv_no_data.setText("还没有新增会员噢");
            activity.ptr_frame.refreshComplete();
        } else {
            if (activity.isEmpty) {
                activity.isEmpty = true;
            } else {
                activity.isEmpty = false;
            }
            // The page is passed on instead of being added to mList, so mList keeps its old rows
            // until the total arrives.
            activity.queryTotal(data);
        }
    }

    @Override
    public final void onStart(int netError) {
        // During a load with isEmpty set, rootView is hidden. The total success, the empty branch
        // or setFailureView shows it again.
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
        // The no-data layout is hidden at every start, whatever the code.
        activity.noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onFail(int netError, String errorMsg) {
        activity.setFailureView();
    }
}
