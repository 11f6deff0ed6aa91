package com.sellevik.merchant.activities.gold;

import android.text.Editable;

import com.fcuh.merchant.R;
import com.sellevik.merchant.widgets.TextChangeListener;

/**
 * Enables the exchange button's look only once the input is at least 8 characters long.
 */
final class ExchangeAmountTextWatcher implements TextChangeListener {

	ExchangeAmountTextWatcher(GoldExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// Stores the live Editable, so later reads on the activity see the current text.
		activity.placeholder = editable;
		if (activity.placeholder.length() < 8) {
			activity.exchangeButton.setBackgroundResource(R.drawable.list_icon_no_default);
		} else if (activity.placeholder.length() >= 8) {
			activity.exchangeButton.setBackgroundResource(R.drawable.btn_yellow_selector);
		}
	}

	private GoldExchangeActivity activity;
}
