/*
 * Turns a tap on the home page's icon grid into a call to the page's icon handler. It passes the
 * tapped bean's stored position, not the adapter index.
 */
package com.sellevik.merchant.activities.mainpage;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.sellevik.merchant.bean.HomeIconBean;

final class IconItemClickListener implements OnItemClickListener {

	private HomePageAcitity page;

	IconItemClickListener(HomePageAcitity aHomePageActivity) {
		this.page = aHomePageActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {


		// The adapter index is used to look up page.iconList, so the grid's item order must match
		// that list.
		page.onIconItemClick(
				((HomeIconBean) page.iconList.get(paramInt)).getPostion(),
				paramView);
	}
}
