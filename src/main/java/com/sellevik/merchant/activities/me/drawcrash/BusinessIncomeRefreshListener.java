/*
 * Reloads the settlement list from the start when pull-to-refresh begins, but only while the
 * activity's canReload flag is set; otherwise the gesture does nothing.
 */
package com.sellevik.merchant.activities.me.drawcrash;

/**
 *刷新动作
 */
 final class BusinessIncomeRefreshListener implements zrc.widget.ZrcListView.OnStartListener {
	
	private BusinessIncomeActivity activity;
	
	BusinessIncomeRefreshListener(BusinessIncomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onStart() {
		if (activity.canReload) {
			activity.loadList("");
		}
	}
}
