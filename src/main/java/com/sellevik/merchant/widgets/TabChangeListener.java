/*
 * Restyles the tab bar each time the selected tab changes and records the selection. Each change
 * first resets every tab to the grey label and its normal icon icons[i], then gives the current
 * tab the orange label and icons[labels.length + currTab]. It also logs an analytics event for
 * tabs 0 to 3 and stores the index in AppConstants.currentTab. icons must follow the layout built
 * by AppUtils.setupTabs, with normal icons first and selected ones after.
 */
package com.sellevik.merchant.widgets;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.constants.AppConstants;
import com.umeng.analytics.MobclickAgent;

final class TabChangeListener implements TabHost.OnTabChangeListener {
	private final TabHost tabHost;
	private final Context context;
	private final int[] icons;
	private final String[] labels;

	TabChangeListener(TabHost tabHost, Context context, int[] icons,
			String[] labels) {
		this.tabHost = tabHost;
		this.context = context;
		this.icons = icons;
		this.labels = labels;
	}

	@Override
	public final void onTabChanged(String arg0) {
		int currTab = tabHost.getCurrentTab();

		// 先将所有tab恢复为未选中样式
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			((TextView) tabHost.getTabWidget().getChildTabViewAt(i)
					.findViewById(R.id.label))
					.setTextColor(context.getResources().getColor(R.color.color_b3b3b3));
			((ImageView) tabHost.getTabWidget().getChildTabViewAt(i)
					.findViewById(R.id.icon))
					.setBackgroundResource(icons[i]);
		}
		((TextView) tabHost.getCurrentTabView()
				.findViewById(R.id.label))
				.setTextColor(context.getResources().getColor(R.color.main_color_orange));
		((ImageView) tabHost.getCurrentTabView()
				.findViewById(R.id.icon))
				.setBackgroundResource(icons[labels.length + currTab]);

		// Tab indexes above 3 send no event.
		switch (currTab) {
		case 0:
			MobclickAgent.onEvent(context, "click_at_income");
			break;
		case 1:
			MobclickAgent.onEvent(context, "click_at_order");
			break;
		case 2:
			MobclickAgent.onEvent(context, "click_at_appointment");
			break;
		case 3:
			MobclickAgent.onEvent(context, "click_at_me");
			break;
		default:
			break;
		}
		AppConstants.currentTab = currTab;
	}
}
