/*
 * Clears the search field's hint text when the view it is attached to is clicked.
 */
package com.sellevik.merchant.activities.general;

import android.view.View;

final class ClearHintClickListener implements View.OnClickListener {

	private GerneralSearchActivity activity;
	
	ClearHintClickListener(GerneralSearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.searchEdit.setHint("");
	}

}
