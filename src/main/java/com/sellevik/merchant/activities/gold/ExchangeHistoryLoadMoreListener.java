package com.sellevik.merchant.activities.gold;

import zrc.widget.v;

/**
 * Load-more handler: asks the activity for the next page of history.
 */
final class ExchangeHistoryLoadMoreListener implements v {

	ExchangeHistoryLoadMoreListener(ExchangeHistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void a() {
		ExchangeHistoryActivity.loadMore(activity);
	}

	private ExchangeHistoryActivity activity;
}
