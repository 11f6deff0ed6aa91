/*
 * Network callback for a client-id binding request: on success it saves the client id under the
 * "ClientID" preference and reads it back to build a status string, while start does nothing and
 * failure only builds a message; both result paths call Logger.syncEnabledState.
 */
package com.sellevik.merchant.common;

import android.content.Context;

import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.Logger;
import com.sellevik.merchant.widgets.AppUtils;

/**
 * 摘要：
 *      clientId绑定回调.
 */
final class ClientIdBindCallback implements NetUtil.FinishCallback {

    private final Context context;
    private final String clientId;

    ClientIdBindCallback(final Context context, final String clientId) {
        this.context = context;
        this.clientId = clientId;
    }

    @Override
    public void onStart(int pid) {
    }

    @Override
    public void onFail(int pid, String result) {
        // 绑定失败
        String failMessage = "---------绑定Cid失败-------" + result;
        Logger.syncEnabledState();
    }

    @Override
    public void onSuccess(Object resultData) {
        // 绑定成功，更新缓存中的CID
        Logger.syncEnabledState();
        AppUtils.saveStringPref(context, "ClientID", clientId);
        // Read back with an empty-string default, so curClientId reflects what the preference
        // store now holds.
        String curClientId = AppUtils.getStringPref(context, "ClientID", "");
        String strResult = "CID: " + curClientId;
        Logger.syncEnabledState();
    }
}
