package com.sellevik.merchant.activities.general;

import zrc.widget.v;

final class SettlementRefreshListener implements v {
	
	private SettlementIncomeActivity activity;
	
	SettlementRefreshListener(SettlementIncomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void a() {
		// Reloads the settlement list.
		SettlementIncomeActivity.reloadList(activity, activity.mContext);
	}

}
