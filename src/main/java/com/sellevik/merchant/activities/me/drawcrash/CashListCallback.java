/*
 * Handles the result of the load-more request started by BusinessIncomeLoadMoreListener and
 * reaches the activity through that listener. An empty reply shows an out-of-records toast, and a
 * start without network switches the screen to the no-network panel.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.view.View;

import com.sellevik.merchant.bean.CashListBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.net.NetUtil.FinishNetCallback;
import com.sellevik.merchant.util.DialogUtil;

import java.util.List;

final class CashListCallback implements FinishNetCallback<CashListBean> {
	private BusinessIncomeLoadMoreListener loadMoreListener;

	CashListCallback(BusinessIncomeLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}
	@Override
	public final void onFinish(int code, String msg, List<CashListBean> beans) {
		// A null list is taken as the end of the data. state counts these toasts and stops at 3,
		// so starting from 0 a toast shows for states 0, 1 and 2, and later empty replies stay
		// silent.
		if (beans == null) {
			// 没有更多页了
			if (loadMoreListener.activity.state < 3) {
				loadMoreListener.activity.state += 1;
				DialogUtil.showToast(loadMoreListener.activity.mContext,
						"没有更多记录了哦");
			}
		}
	}

	@Override
	public final void onStart(int loadMode) {
		// Every other panel and the list are hidden, so only the no-network view remains on
		// screen.
		if (loadMode == NetUtil.CODE_NO_NETWORK) {
			loadMoreListener.activity.linear_no_network.setVisibility(View.VISIBLE);
			loadMoreListener.activity.linear_no_data.setVisibility(View.GONE);
			loadMoreListener.activity.linear_search_fail.setVisibility(View.GONE);
			loadMoreListener.activity.contentContainer.setVisibility(View.GONE);
			loadMoreListener.activity.list.setVisibility(View.GONE);
		}
	}
}
