/*
 * Fetches the next history page when the list asks for more, 15 orders per page with status 4; the
 * pre-increment means a page of 1 becomes a request for page 2.
 */
package com.sellevik.merchant.activities.home;

import com.sellevik.merchant.bean.OrderVO;
import com.sellevik.merchant.net.NetUtil;

import zrc.widget.ZrcListView;

/**
 * 加载更多监听器
 *
 */
final class HistoryLoadMoreListener implements ZrcListView.OnStartListener {

	private HistoryOrderActivity activity;

	HistoryLoadMoreListener(HistoryOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		NetUtil.queryDataByStatus(activity.context,
				activity.url, activity.listView, activity.orders, OrderVO.class,
				null, true, 4,
				++activity.page, 15, true);
	}
}
