/*
 * Opens the detail screen for a tapped history row: it marks the order as seen by the merchant,
 * redraws the list so the row shows that at once, and passes the OrderVO to OrderDetailActivity
 * under the orderVO key.
 */
package com.sellevik.merchant.activities.home;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.sellevik.merchant.bean.OrderVO;
import launcher.ActivityLauncher;

import java.util.List;

import zrc.widget.ZrcListView;

/**
 * ListItem点击事件监听
 *
 */
final class HistoryItemClickListener implements ZrcListView.OnItemClickListener {

	private HistoryOrderActivity activity;

	HistoryItemClickListener(HistoryOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int position) {
		List<OrderVO> list=activity.orders;
		OrderVO orderVO = list
				.get(position);
		orderVO.setIsMerchantSee(1);
		//刷新列表显示
		((BaseAdapter)activity.listView.getAdapter()).notifyDataSetChanged();
		Bundle bundle = new Bundle();
		bundle.putSerializable("orderVO", orderVO);
		ActivityLauncher.start(activity.context, OrderDetailActivity.class, bundle);
	}
}
