package com.sellevik.merchant.activities.me;

import com.sellevik.merchant.bean.ConsumerVO;
import com.sellevik.merchant.net.NetUtil.FinishNetCallback;
import com.sellevik.merchant.util.DialogUtil;

import java.util.List;

/**
 * Callback used for paging; it only gives feedback and does not change the layouts on success.
 */
final class ConsumerFailCallback implements FinishNetCallback<ConsumerVO> {

    private ConsumerActivity activity;
    
    ConsumerFailCallback(ConsumerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart(int code) {
        
    }

    @Override
    public final void onFinish(int code, String message, List<ConsumerVO> currentPageList) { 
        // On a paged load, 65537 means there are no further rows, so it shows a toast instead of
        // the no-data layout.
        if (code == 65537) {
            DialogUtil.showToast(activity.mContext, "只有这么多了");
        } else if (code == 65542
                || code == 65545
                || code == 65544
                || code == 65543
                || code == 16) { // 失败提示
            // These codes show the failure state but no message toast.
            ConsumerActivity.showFailure(activity);
        }
    }
    
}
