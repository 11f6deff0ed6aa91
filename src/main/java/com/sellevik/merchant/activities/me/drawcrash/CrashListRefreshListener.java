package com.sellevik.merchant.activities.me.drawcrash;

import zrc.widget.v;

/**
 * Pull-to-refresh handler; it delegates straight to refreshList.
 */
final class CrashListRefreshListener implements v {

	private CrashList activity;

	CrashListRefreshListener(CrashList activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		activity.refreshList();
	}
}
