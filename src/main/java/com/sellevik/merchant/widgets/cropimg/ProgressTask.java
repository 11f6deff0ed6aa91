/*
 * Runs a task while a progress dialog follows the activity. The dialog is shown on start and
 * hidden on stop, and it is dismissed once the task finishes or the activity is destroyed.
 */
package com.sellevik.merchant.widgets.cropimg;

import android.app.ProgressDialog;
import android.os.Handler;

final class ProgressTask extends LifecycleCallback implements Runnable {

    private final Runnable hideRunnable = new DismissDialogRunnable(this);
    final LifecycleBaseActivity activity;
    final ProgressDialog progressDialog;
    private final Runnable task;
    private final Handler handler;

    public ProgressTask(LifecycleBaseActivity activity, Runnable task, ProgressDialog progressDialog, Handler handler) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.task = task;
        // Registering in the constructor lets lifecycle events reach this object before run is
        // called.
        this.activity.addCallback(this);
        this.handler = handler;
    }

    @Override
    public final void onDestroy() {
        // Dismisses at once and drops any posted dismissal that is still pending.
        this.hideRunnable.run();
        this.handler.removeCallbacks(this.hideRunnable);
    }

    @Override
    public final void onStop() {
        this.progressDialog.hide();
    }

    @Override
    public final void onStart() {
        this.progressDialog.show();
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } finally {
            // Posting from finally dismisses the dialog on the handler's thread even when the task
            // throws.
            this.handler.post(this.hideRunnable);
        }

    }
}
