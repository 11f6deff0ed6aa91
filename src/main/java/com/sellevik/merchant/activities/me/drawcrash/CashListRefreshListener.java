/*
 * Reloads the cash list on a pull-to-refresh, but only once the activity's loaded flag is set;
 * before that, a refresh does nothing.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import zrc.widget.ZrcListView;

final class CashListRefreshListener implements ZrcListView.OnStartListener {

	private CashListActivity activity;

	CashListRefreshListener(CashListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		if (activity.loaded) {
			activity.loadList(activity.mContext, "");
		}
	}
}
