/*
 * Handles the withdrawal request's result for SettlementDialog. On failure it shows the message,
 * clears the password and calls onDismiss, but leaves the dialog open. On success it calls
 * onPaySuccess and onDismiss, then dismisses the dialog.
 */
package com.sellevik.merchant.widgets.dialog;

import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

final class PayResultCallback implements NetUtil.FinishCallback {

    private SettlementDialog dialog;

    PayResultCallback(SettlementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFail(int requestCode, final String failInfo) {
        DialogUtil.showToast(this.dialog.context, failInfo);
        this.dialog.passwordView.setText("");
        this.dialog.listener.onDismiss();
    }

    @Override
    public final void onStart(int id) {
        // Only warns about missing connectivity; the request itself is not stopped here.
        if (!NetUtil.isNetworkConnected(this.dialog.context)) {
            DialogUtil.showToast(this.dialog.context, "无网络连接");
        }

    }

    @Override
    public final void onSuccess(Object data) {
        this.dialog.listener.onPaySuccess();
        this.dialog.listener.onDismiss();
        this.dialog.dismiss();
    }
}
