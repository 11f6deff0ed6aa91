/*
 * Switches the exchange button's background as the amount text changes. Under eight characters it
 * gets the plain drawable, and at eight or more it gets the yellow selector. Each change also
 * stores the edited text in the activity's temp field.
 */
package com.sellevik.merchant.activities.gold;

import android.text.Editable;

import com.fcuh.merchant.R;
import com.sellevik.merchant.widgets.EditableListener;

final class ExchangeAmountTextWatcher implements EditableListener {

	ExchangeAmountTextWatcher(GoldExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onEditableChanged(Editable editable) {
		activity.temp = editable;
		if (activity.temp.length() < 8) {
			activity.exchangeButton.setBackgroundResource(R.drawable.list_icon_no_default);
		} else if (activity.temp.length() >= 8) {
			activity.exchangeButton.setBackgroundResource(R.drawable.btn_yellow_selector);
		}
	}

	private GoldExchangeActivity activity;
}
