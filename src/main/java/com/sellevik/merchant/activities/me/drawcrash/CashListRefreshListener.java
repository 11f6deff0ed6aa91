package com.sellevik.merchant.activities.me.drawcrash;

import zrc.widget.v;

final class CashListRefreshListener implements v {

	private CashListActivity activity;

	CashListRefreshListener(CashListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		if (activity.loaded) {
			activity.loadList(activity.mContext, "");
		}
	}
}
