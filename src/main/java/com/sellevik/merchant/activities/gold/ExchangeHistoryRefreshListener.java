package com.sellevik.merchant.activities.gold;

import zrc.widget.ZrcListView;

/**
 * Pull-to-refresh handler: clears hasMore and then reloads from the first page.
 */
final class ExchangeHistoryRefreshListener implements ZrcListView.OnStartListener {

	ExchangeHistoryRefreshListener(ExchangeHistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onStart() {
		// This must run before loadFirstPage, so the reload sees hasMore cleared.
		ExchangeHistoryActivity.markNoMore(activity);
		activity.loadFirstPage();
	}

	private ExchangeHistoryActivity activity;
}
