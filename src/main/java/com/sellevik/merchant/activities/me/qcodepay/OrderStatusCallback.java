/*
 * Reads the result of each order-status poll made by PollOrderTask and ends polling once the order
 * reaches a final state. It acts on the QR pay activity through the task's activity field, sharing
 * its timer and result panels.
 */
package com.sellevik.merchant.activities.me.qcodepay;

import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderStatusCallback implements NetUtil.FinishCallback {

    private PollOrderTask pollTask;

    OrderStatusCallback(final PollOrderTask pollTask) {
        this.pollTask = pollTask;
    }

    @Override
    public final void onStart(final int startCode) {
    }

    @Override
    public final void onFail(final int errorCode, final String message) {
        // Any failed status request shows its message, cancels the timer so no further polls run,
        // and shows the payment-failed panel.
        DialogUtil.showToast(this.pollTask.activity.mContext, message);
        this.pollTask.activity.timer.cancel();
        this.pollTask.activity.showPayFailed();
    }

    @Override
    public final void onSuccess(final Object result) {
        // The result is expected to be the raw response text, which is parsed here as JSON.
        final String msg = (String) result;
        try {
            final JSONObject jsonObject = new JSONObject(msg);
            // Status codes other than 2 and 3 leave the timer running, so polling goes on until
            // the countdown in PollOrderTask runs out.
            switch (jsonObject.getInt("status")) {
            case 2:
                // paid
                this.pollTask.activity.showPaySuccess();
                // A result code of -1 is Activity.RESULT_OK, which is returned to the screen that
                // started this one.
                this.pollTask.activity.setResult(-1);
                this.pollTask.activity.timer.cancel();
                break;
            case 3:
                // order closed
                this.pollTask.activity.showEcodeClosed();
                this.pollTask.activity.timer.cancel();
                break;
            }
        } catch (JSONException e) {
            // A response that cannot be parsed is only printed, and polling continues on the next
            // tick.
            e.printStackTrace();
        }
    }
}
