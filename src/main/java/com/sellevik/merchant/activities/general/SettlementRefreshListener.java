/*
 * Starts a pull-down refresh of the settlement list by calling the activity's static reloadList
 * with the activity and its context.
 */
package com.sellevik.merchant.activities.general;

import zrc.widget.ZrcListView;

final class SettlementRefreshListener implements ZrcListView.OnStartListener {
	
	private SettlementIncomeActivity activity;
	
	SettlementRefreshListener(SettlementIncomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onStart() {
		SettlementIncomeActivity.reloadList(activity, activity.mContext);
	}

}
