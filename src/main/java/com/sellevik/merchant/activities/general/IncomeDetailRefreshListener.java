/*
 * Starts a pull-down refresh of income details by marking them as loading, which blocks load-more,
 * and then reloading the data.
 */
package com.sellevik.merchant.activities.general;

import zrc.widget.ZrcListView;

final class IncomeDetailRefreshListener implements ZrcListView.OnStartListener {
	
	private IncomeDetail detail;
	
	IncomeDetailRefreshListener(IncomeDetail detail){
		this.detail = detail;
	}

	@Override
	public void onStart() {
		this.detail.loading = true;
		detail.loadData("");
	}

}
