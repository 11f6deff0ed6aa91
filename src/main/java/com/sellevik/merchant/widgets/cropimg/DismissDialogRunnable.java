/*
 * Unregisters its ProgressTask from the activity's lifecycle callbacks. It dismisses the progress
 * dialog only while the dialog still has a window.
 */
package com.sellevik.merchant.widgets.cropimg;

final class DismissDialogRunnable implements Runnable {

    private ProgressTask owner;

    DismissDialogRunnable(ProgressTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.activity.removeCallback(this.owner);
        if(this.owner.progressDialog.getWindow() != null) {
            this.owner.progressDialog.dismiss();
        }

    }
}
