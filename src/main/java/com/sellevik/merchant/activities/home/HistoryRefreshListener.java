/*
 * Reloads history from the first page on pull-down: it resets the shared page counter to 1, so
 * later load-more calls continue from page 2, and passes false as the final flag where load-more
 * passes true.
 */
package com.sellevik.merchant.activities.home;

import com.sellevik.merchant.bean.OrderVO;
import com.sellevik.merchant.net.NetUtil;

import zrc.widget.ZrcListView;

/**
 * 下拉刷新监听
 *
 */
final class HistoryRefreshListener implements ZrcListView.OnStartListener {

	private HistoryOrderActivity activity;

	HistoryRefreshListener(HistoryOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		activity.page = 1;
		NetUtil.queryDataByStatus(activity.context,
				activity.url, activity.listView, activity.orders, 
				OrderVO.class, null, true, 4, activity.page,
				15, false);
	}
}
