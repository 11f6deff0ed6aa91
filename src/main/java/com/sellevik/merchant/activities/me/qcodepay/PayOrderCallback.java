/*
 * Handles the order-creation request from QCodePayActivity. On success it shows the order's QR
 * code and the payment details, then starts a timer that polls the order status with
 * PollOrderTask. On failure it shows the code-failure panel. The callback writes orderId, remark,
 * remainingSeconds and timer into the activity, and PollOrderTask and OrderStatusCallback later
 * read these.
 */
package com.sellevik.merchant.activities.me.qcodepay;

import android.view.View;

import com.sellevik.merchant.bean.QcodePayVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import launcher.ActivityLauncher;

final class PayOrderCallback implements NetUtil.FinishCallback {

    private QCodePayActivity activity;

    PayOrderCallback(final QCodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart(final int startCode) {
        // The old QR code is hidden while a new order is being created.
        this.activity.qrPanel.setVisibility(View.GONE);
    }

    @Override
    public final void onFail(final int errorCode, final String message) {
        activity.ecodeFailPanel.setVisibility(View.VISIBLE);
        activity.successPanel.setVisibility(View.GONE);
        activity.qrPanel.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(final Object result) {
        final QcodePayVO payVO = (QcodePayVO) result;
        if (payVO == null) {
            // A null result only shows a toast, so no QR code is shown and no polling starts.
            DialogUtil.showToast(this.activity.mContext, "faild");
        } else {
            activity.qrPanel.setVisibility(View.VISIBLE);
            // The order id is stored on the activity so that showPaySuccess can show it and the
            // poll task can query it.
            activity.orderId = payVO.getOrder_id();
            // The QR code holds a small JSON object with the order id under "oid" and a version
            // number of 1, drawn as a 500 by 500 bitmap.
            final JSONObject json_code = new JSONObject();
            try {
                json_code.put("oid", this.activity.orderId);
                json_code.put("ver", 1);
                activity.qrCodeView.setImageBitmap(ActivityLauncher.createQrCode(this.activity.context, json_code.toString(), 500, 500, null));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (activity.coupon == 0.0){
                activity.couponText.setVisibility(View.GONE);
            }
            // An empty remark is replaced with a placeholder before it is shown here;
            // showPaySuccess later reads the same replaced value.
            if (activity.remark.isEmpty()) {
                activity.remark = "无";
            }
            activity.incomeText.setText("收款金额:" + activity.fee +"元");
            activity.couponText.setText("不参与优惠金额:" + activity.coupon +"元");
            activity.markText.setText("备注:" + activity.remark);

            // poll the order status once a second for up to 600 seconds
            activity.remainingSeconds = 600;
            activity.timer = new Timer(false);
            // The first poll runs one second after scheduling and then every second. The task
            // sends 600 queries while it counts down, and on the next tick it shows the failure
            // panel.
            activity.timer.schedule(new PollOrderTask(activity, activity.orderId), 1000, 1000);
        }
    }
}
