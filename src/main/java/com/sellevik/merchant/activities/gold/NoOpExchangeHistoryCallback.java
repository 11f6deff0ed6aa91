/*
 * Exchange history callback whose start and finish handlers do nothing, so a request using it
 * changes no status view on its own.
 */
package com.sellevik.merchant.activities.gold;

import com.sellevik.merchant.bean.ExchangeHistoryVO;
import com.sellevik.merchant.net.NetUtil;

import java.util.List;

final class NoOpExchangeHistoryCallback implements NetUtil.FinishNetCallback<ExchangeHistoryVO> {

	@Override
	public final void onFinish(int code, String msg, List<ExchangeHistoryVO> list) {
		// NOOP
	}

	@Override
	public final void onStart(int code) {
		// NOOP
	}

}
