/*
 * Wraps a call to the activity's loadStaffList in a Runnable, so the staff list can be reloaded
 * anywhere a Runnable is accepted.
 */
package com.sellevik.merchant.activities.me.merchantor;

final class RefreshStaffRunnable implements Runnable {

    private StaffListActivity activity;

    RefreshStaffRunnable(final StaffListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.loadStaffList();
    }
}
