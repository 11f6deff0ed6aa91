/*
 * Receives the merchant info result for MeActivity. On success it stores it on the activity and
 * shows it, while start and failure notices do nothing.
 */
package com.sellevik.merchant.activities.mainpage;

import com.sellevik.merchant.bean.MerchantInfoVO;
import com.sellevik.merchant.net.NetUtil;

final class MerchantInfoCallback implements NetUtil.FinishCallback {

    private MeActivity activity;

    MerchantInfoCallback(MeActivity mMeActivity) {
        activity = mMeActivity;
    }

    @Override
    public void onFail(int errCode, String errMsg) {

    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSuccess(Object result) {
        // The cast expects the request layer to hand back a MerchantInfoVO, and any other type
        // throws ClassCastException.
        MerchantInfoVO merchantInfo = (MerchantInfoVO) result;
        activity.merchantInfo = merchantInfo;
        activity.showMerchantInfo(merchantInfo);
    }
}
