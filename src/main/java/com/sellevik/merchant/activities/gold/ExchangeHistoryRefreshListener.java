package com.sellevik.merchant.activities.gold;

import zrc.widget.v;

/**
 * Pull-to-refresh handler: resets the index type and then reloads from the first page.
 */
final class ExchangeHistoryRefreshListener implements v {

	ExchangeHistoryRefreshListener(ExchangeHistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void a() {
		// This must run before loadFirstPage, so the reload uses the reset type.
		activity.setIndexType();
		activity.loadFirstPage();
	}

	private ExchangeHistoryActivity activity;
}
