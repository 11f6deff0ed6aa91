package com.sellevik.merchant.activities.general;

import zrc.widget.v;

final class IncomeDetailRefreshListener implements v {
	
	private IncomeDetail detail;
	
	IncomeDetailRefreshListener(IncomeDetail detail){
		this.detail = detail;
	}

	@Override
	public void a() {
		// Set before loading so load-more is blocked until the refresh callback clears it.
		this.detail.loading = true;
		detail.loadData("");
	}

}
