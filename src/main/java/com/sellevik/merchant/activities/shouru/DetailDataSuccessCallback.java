/*
 * Handles the result of a next-page request for the detail list: a non-empty page is appended to
 * what is shown, and a null or empty page shows a toast that loading is done. Start and failure do
 * nothing, so a failed page leaves the list as it was.
 */
package com.sellevik.merchant.activities.shouru;

import android.view.View;

import com.sellevik.merchant.bean.DetailDataListVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

final class DetailDataSuccessCallback implements NetUtil.FinishCallback {
    private DetailDataActivity activity;

    DetailDataSuccessCallback(DetailDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFail(int arg0, String arg1) {
    }

    @Override
    public final void onStart(int arg0) {

    }

    @Override
    public final void onSuccess(Object object) {
        DetailDataListVO detailDataListVO = (DetailDataListVO) object;
        activity.rootLayout.setVisibility(View.VISIBLE);
        if (detailDataListVO.getList() != null && detailDataListVO.getList().size() != 0) {
            DetailDataActivity.appendIncomeData(activity, detailDataListVO);
        } else {
            DialogUtil.showToast(activity.mContext, "加载完成");
        }
    }
}
