/*
 * Retry click for the exchange item list when there is no network. With a connection, it restores
 * the normal status, sets showLoading and reloads from the first page. Without one, it only shows
 * a toast.
 */
package com.sellevik.merchant.activities.gold;

import android.view.View;

import com.sellevik.merchant.constants.ComStatus;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

final class ExchangeItemNetworkRetryClickListener implements View.OnClickListener {

	ExchangeItemNetworkRetryClickListener(ExchangeItemListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// The toast branch changes no status, so the no-network view stays and can be tapped
		// again.
		if (NetUtil.isNetworkConnected(fragment.getActivity())) {
			ExchangeItemListFragment.showStatus(fragment, ComStatus.ShowView.NORMAL);
			fragment.showLoading = true;
			fragment.loadFirstPage();
		} else {
			DialogUtil.showToast(fragment.getActivity(), "请检查网络");
		}
	}

	private ExchangeItemListFragment fragment;
}
