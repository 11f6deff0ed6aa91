/*
 * Polls every 500 ms until the app is not in the background, then shows the privilege dialog
 * through GetTipReceiver once and ends.
 */
package com.sellevik.merchant.common;

import android.content.Context;
import android.os.SystemClock;

/**
 * desc:
 * 线程等待应用回到前台后再通知
 */
final class WaitForNetworkTask implements Runnable {

    private GetTipReceiver  receiver;
    private final Context   context;
    private final String    clientId;
    private final String    tipText;

    WaitForNetworkTask(final GetTipReceiver receiver, final Context context,
                       final String clientId, final String tipText) {
        this.receiver = receiver;
        this.context = context;
        this.clientId = clientId;
        this.tipText = tipText;
    }

    @Override
    public void run() {
        boolean canRun = true;
        // No timeout: while the app stays in the background the thread keeps sleeping, so run it
        // off the main thread.
        while (canRun) {
            if (!AppUtils.isAppInBackground(context)) {
                GetTipReceiver.showPrivilegeDialog(context, clientId, tipText);
                canRun = false;
            }
            SystemClock.sleep(500);
        }
    }
}
