/*
 * Runs a fresh page-1 appointment search with the current keyword when the tip text in
 * SearchAppointmentActivity is clicked.
 */
package com.sellevik.merchant.activities.appointment;

import android.view.View;

final class SearchButtonClickListener implements View.OnClickListener {
	private SearchAppointmentActivity activity;
	
	SearchButtonClickListener (SearchAppointmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.searchAppointments();
	}

}
