/*
 * Closes the given SearchActivity by calling its finish() when the bound view is clicked.
 */
package com.sellevik.merchant.activities;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	private SearchActivity activity;

	FinishClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
