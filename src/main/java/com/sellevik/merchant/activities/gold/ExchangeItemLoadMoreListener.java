package com.sellevik.merchant.activities.gold;

import zrc.widget.v;

/**
 * Load-more handler: asks the fragment for its next page.
 */
final class ExchangeItemLoadMoreListener implements v {

	ExchangeItemLoadMoreListener(ExchangeItemListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void a() {
		ExchangeItemListFragment.loadMore(fragment);
	}

	private ExchangeItemListFragment fragment;
}
