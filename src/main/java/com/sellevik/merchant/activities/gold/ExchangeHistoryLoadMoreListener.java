/*
 * Load-more hook for the exchange history list: when the list asks for the next page, it hands off
 * to the activity's static loadMore.
 */
package com.sellevik.merchant.activities.gold;

import zrc.widget.ZrcListView;

final class ExchangeHistoryLoadMoreListener implements ZrcListView.OnStartListener {

	ExchangeHistoryLoadMoreListener(ExchangeHistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onStart() {
		ExchangeHistoryActivity.loadMore(activity);
	}

	private ExchangeHistoryActivity activity;
}
