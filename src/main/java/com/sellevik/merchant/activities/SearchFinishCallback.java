/*
 * Network callback for SearchActivity that shows or hides the activity's result list according to
 * the finish type NetUtil reports.
 */
package com.sellevik.merchant.activities;

import com.sellevik.merchant.net.NetUtil;

import java.util.List;

final class SearchFinishCallback implements NetUtil.FinishNetCallback {
	private SearchActivity activity;

	SearchFinishCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFinish(int finishType, String t, @SuppressWarnings("rawtypes") List dataList) {

		// Only finish type 65537 hides the list (setListVisible false); every other type shows it.
		if (finishType == NetUtil.CODE_REFRESH_EMPTY_DATA) {
			SearchActivity.setListVisible(activity, false);
		}
		else {
			SearchActivity.setListVisible(activity, true);
		}
	}

	/**
	 * Start events need no handling here, because only the finish type decides whether the list is
	 * visible.
	 */
	@Override
	public final void onStart(int startType) {

	}
}
