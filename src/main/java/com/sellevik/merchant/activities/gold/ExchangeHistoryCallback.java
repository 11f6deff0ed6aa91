/*
 * Maps the outcome of an exchange history request onto the activity's status view. An empty
 * refresh shows the no-data state, and a page with data shows the normal view. A missing network
 * at start shows the no-network view.
 */
package com.sellevik.merchant.activities.gold;

import com.sellevik.merchant.bean.ExchangeHistoryVO;
import com.sellevik.merchant.constants.ComStatus;
import com.sellevik.merchant.net.NetUtil;

import java.util.List;

final class ExchangeHistoryCallback implements NetUtil.FinishNetCallback<ExchangeHistoryVO> {

	ExchangeHistoryCallback(ExchangeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFinish(int code, String msg, List<ExchangeHistoryVO> list) {
		// Any other finish code leaves the current status as it is.
		if (code == NetUtil.CODE_REFRESH_EMPTY_DATA) {
			activity.showStatus(ComStatus.ShowView.NO_DATA);
		} else if (code == NetUtil.CODE_LOAD_SOME_DATA) {
			activity.showStatus(ComStatus.ShowView.NORMAL);
		}
	}

	@Override
	public final void onStart(int code) {
		if (code == NetUtil.CODE_NO_NETWORK) {
			activity.showStatus(ComStatus.ShowView.NO_NETWORK);
		}
	}
	
	private ExchangeHistoryActivity activity;

}
