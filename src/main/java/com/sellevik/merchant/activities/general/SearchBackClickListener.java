/*
 * Finishes the search activity when the view it is attached to is clicked.
 */
package com.sellevik.merchant.activities.general;

import android.view.View;

final class SearchBackClickListener implements View.OnClickListener {

	private GerneralSearchActivity activity;
	
	SearchBackClickListener(GerneralSearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
