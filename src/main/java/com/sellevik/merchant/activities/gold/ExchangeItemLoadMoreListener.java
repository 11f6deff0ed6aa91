/*
 * Load-more hook for the exchange item list: when the list asks for the next page, it hands off to
 * the fragment's static loadMore.
 */
package com.sellevik.merchant.activities.gold;

import zrc.widget.ZrcListView;

final class ExchangeItemLoadMoreListener implements ZrcListView.OnStartListener {

	ExchangeItemLoadMoreListener(ExchangeItemListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onStart() {
		ExchangeItemListFragment.loadMore(fragment);
	}

	private ExchangeItemListFragment fragment;
}
