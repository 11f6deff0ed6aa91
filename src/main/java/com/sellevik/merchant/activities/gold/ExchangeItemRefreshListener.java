package com.sellevik.merchant.activities.gold;

import zrc.widget.v;

/**
 * Pull-to-refresh handler. The list shows its own refresh header, so no loading dialog is
 * requested.
 */
final class ExchangeItemRefreshListener implements v {

	ExchangeItemRefreshListener(ExchangeItemListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a() {
		fragment.showLoading = false;
		fragment.loadFirstPage();
	}

	private ExchangeItemListFragment fragment;
}
