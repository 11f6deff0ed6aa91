/*
 * Reacts to the end of a consumer-list request: it shows a toast when no more data came back, or
 * shows the activity's failure view on timeout, I/O, request, response or parse errors.
 */
package com.sellevik.merchant.activities.me;

import com.sellevik.merchant.bean.ConsumerVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.net.NetUtil.FinishNetCallback;
import com.sellevik.merchant.util.DialogUtil;

import java.util.List;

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
        // Any code other than the empty-data code and the five failure codes, success included,
        // does nothing here, and onStart ignores its code.
        if (code == NetUtil.CODE_REFRESH_EMPTY_DATA) {
            DialogUtil.showToast(activity.mContext, "只有这么多了");
        } else if (code == NetUtil.CODE_CONNECT_TIMEOUT
                || code == NetUtil.CODE_IO_EXCEPTION
                || code == NetUtil.CODE_REQUEST_FAIL
                || code == NetUtil.CODE_RESPONSE_FAIL
                || code == NetUtil.CODE_PARSE_EXCEPTION) { // 失败提示
            ConsumerActivity.showFailure(activity);
        }
    }
    
}
