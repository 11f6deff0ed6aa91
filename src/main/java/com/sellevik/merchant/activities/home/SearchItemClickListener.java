/*
 * Opens OrderDetailActivity for a tapped search result after marking that OrderVO as seen by the
 * merchant and redrawing the list; it reads results, dataList and context straight from
 * SearchOrderActivity.
 */
package com.sellevik.merchant.activities.home;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.sellevik.merchant.bean.OrderVO;
import launcher.ActivityLauncher;

import zrc.widget.ZrcListView;

/**
 * ListItem点击事件监听
 *
 */
final class SearchItemClickListener implements ZrcListView.OnItemClickListener {

	private SearchOrderActivity activity;

	SearchItemClickListener(SearchOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int position) {
		OrderVO orderVO = activity.results
				.get(position);
		orderVO.setIsMerchantSee(1);
		((BaseAdapter) activity.dataList.getAdapter())
				.notifyDataSetChanged();
		Bundle bundle = new Bundle();
		bundle.putSerializable("orderVO", orderVO);
		ActivityLauncher.start(activity.context,
				OrderDetailActivity.class, bundle);
	}
}
