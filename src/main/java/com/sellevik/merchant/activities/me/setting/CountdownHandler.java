/*
 * Updates the get-code button of ChangeTxPasswodActivity for each countdown message, on the
 * handler's thread. At zero it makes the button clickable again and shows "重新获取" in font_orange;
 * otherwise it blocks clicks and shows the remaining seconds in calllog_black. The value comes
 * from the static countdown field that CountdownRunnable writes.
 */
package com.sellevik.merchant.activities.me.setting;

import android.os.Handler;
import android.os.Message;

import com.fcuh.merchant.R;

final class CountdownHandler extends Handler {

    private ChangeTxPasswodActivity activity;

    CountdownHandler(ChangeTxPasswodActivity paramChangeTxPasswodActivity) {
        this.activity = paramChangeTxPasswodActivity;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        if (paramMessage.what != ChangeTxPasswodActivity.countdownMessage) {
            return;
        }

        if (ChangeTxPasswodActivity.countdown == 0) {
            activity.getCodeButton.setClickable(true);
            activity.getCodeButton.setText("重新获取");
            activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.font_orange));
        } else {
            activity.getCodeButton.setClickable(false);
            // For a countdown of 42 the label reads "42秒".
            activity.getCodeButton.setText(new StringBuilder().append(ChangeTxPasswodActivity.countdown).append("秒").toString());
            activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.calllog_black));
        }

    }

}
