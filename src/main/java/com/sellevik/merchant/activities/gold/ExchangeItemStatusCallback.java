/*
 * Translates request results for the exchange item list into the fragment's status view. An empty
 * refresh shows no data, and a page with data shows the normal view. Every other finish code shows
 * the failure view, and a no-network code at start shows the no-network view.
 */
package com.sellevik.merchant.activities.gold;

import com.sellevik.merchant.bean.ExchangeHistoryVO;
import com.sellevik.merchant.constants.ComStatus;
import com.sellevik.merchant.net.NetUtil;

import java.util.List;

final class ExchangeItemStatusCallback implements NetUtil.FinishNetCallback<ExchangeHistoryVO> {

	ExchangeItemStatusCallback(ExchangeItemListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onFinish(int code, String msg, List<ExchangeHistoryVO> dataList) {
		if (code == NetUtil.CODE_REFRESH_EMPTY_DATA) {
			ExchangeItemListFragment.showStatus(fragment, ComStatus.ShowView.NO_DATA);
		} else if (code == NetUtil.CODE_LOAD_SOME_DATA) {
			ExchangeItemListFragment.showStatus(fragment, ComStatus.ShowView.NORMAL);
		} else {
			// Every remaining code lands here, including CODE_LOAD_EMPTY_DATA, and shows FAIL.
			ExchangeItemListFragment.showStatus(fragment, ComStatus.ShowView.FAIL);
		}
	}

	@Override
	public final void onStart(int code) {
		if (code == NetUtil.CODE_NO_NETWORK) {
			ExchangeItemListFragment.showStatus(fragment, ComStatus.ShowView.NO_NETWORK);
		}		
	}

	private ExchangeItemListFragment fragment;
}
