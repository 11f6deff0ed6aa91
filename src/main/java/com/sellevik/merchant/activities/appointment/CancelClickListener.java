/*
 * Closes SearchAppointmentActivity by calling finish() on it when the cancel view is clicked.
 */
package com.sellevik.merchant.activities.appointment;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	private SearchAppointmentActivity activity;

	CancelClickListener(SearchAppointmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
