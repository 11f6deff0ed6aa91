/*
 * Keeps the view pager in step with the radio-button tabs. On each check change, it finds the
 * index of the checked child and shows that page.
 */
package com.sellevik.merchant.activities.gold;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class ExchangeTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

	ExchangeTabCheckedListener(ExchangeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Falls back to the first page when no child is checked. The loop casts every child to
		// RadioButton.
		activity.tabIndex = 0;
		for (int j = 0; j < activity.radioGroup.getChildCount(); j++) {
			RadioButton radioButton = (RadioButton) activity.radioGroup.getChildAt(j);
			if (radioButton.isChecked()) {
				activity.tabIndex = j;
				break;
			}
		}
		activity.viewPager.setCurrentItem(activity.tabIndex);
	}

	private ExchangeListActivity activity;
}
