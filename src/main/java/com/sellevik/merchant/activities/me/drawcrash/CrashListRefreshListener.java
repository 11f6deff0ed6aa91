/*
 * Hands a pull-to-refresh on the CrashList screen straight to the activity's refreshList.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import zrc.widget.ZrcListView;

final class CrashListRefreshListener implements ZrcListView.OnStartListener {

	private CrashList activity;

	CrashListRefreshListener(CrashList activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.refreshList();
	}
}
