/*
 * Gives every goods change request the same failure handling, a closed progress dialog and a
 * toast, and leaves onSuccess to the subclass.
 */
package com.sellevik.merchant.activities.me.goodsmanage;

import android.content.Context;

import com.sellevik.merchant.bean.ListData;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

/**
 * Answer to a change of one goods sent to the server (edit, delete, on or off sale), which answers
 * the goods as it now stands: a failure closes the progress dialog and shows why; each caller says
 * what success does.
 */
abstract class GoodsRequestCallback implements NetUtil.FinishCallback<ListData> {

    private final Context context;

    GoodsRequestCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onStart(int code) {
        if (code == NetUtil.CODE_NO_NETWORK) {
            // No network goes through onFail, so a subclass that overrides onFail handles it like
            // a server failure; other start codes do nothing.
            onFail(code, "检查网络");
        }
    }

    @Override
    public void onFail(int code, String message) {
        DialogUtil.dismissProgress();
        DialogUtil.showToast(context, message);
    }
}
