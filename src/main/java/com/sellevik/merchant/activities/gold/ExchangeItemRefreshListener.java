/*
 * Pull-to-refresh for the exchange item list. It clears showLoading before loadFirstPage, whereas
 * the click-driven reloads set it to true.
 */
package com.sellevik.merchant.activities.gold;

import zrc.widget.ZrcListView;

final class ExchangeItemRefreshListener implements ZrcListView.OnStartListener {

	ExchangeItemRefreshListener(ExchangeItemListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onStart() {
		fragment.showLoading = false;
		fragment.loadFirstPage();
	}

	private ExchangeItemListFragment fragment;
}
