/*
 * Click handler that returns the exchange item list to its normal status, sets showLoading and
 * reloads the first page. The status is reset before the request starts.
 */
package com.sellevik.merchant.activities.gold;

import android.view.View;

import com.sellevik.merchant.constants.ComStatus;

final class ExchangeItemReloadClickListener implements View.OnClickListener {
	
	ExchangeItemReloadClickListener(ExchangeItemListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		ExchangeItemListFragment.showStatus(fragment, ComStatus.ShowView.NORMAL);
		fragment.showLoading = true;
		fragment.loadFirstPage();
	}

	private ExchangeItemListFragment fragment;
}
