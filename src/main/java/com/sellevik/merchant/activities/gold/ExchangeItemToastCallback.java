package com.sellevik.merchant.activities.gold;

import com.sellevik.merchant.bean.ExchangeHistoryVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

import java.util.List;

/**
 * Callback for paging: when code 65538 (an empty next page) comes back, it tells the user no more
 * items exist instead of changing the view.
 */
final class ExchangeItemToastCallback implements NetUtil.FinishNetCallback<ExchangeHistoryVO> {

	ExchangeItemToastCallback(ExchangeItemListFragment fragment) {
		this.fragment= fragment;
	}
	
	@Override
	public final void onFinish(int code, String msg, List<ExchangeHistoryVO> dataList) {
		if (code == NetUtil.CODE_LOAD_EMPTY_DATA) {
			DialogUtil.showToast(fragment.getActivity(), "只有这么多少了");
		}
	}

	@Override
	public final void onStart(int code) {
		// NOOP
	}
	
	private ExchangeItemListFragment fragment;

}
