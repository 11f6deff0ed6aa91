/*
 * Records which of the two rejection radio buttons is checked, as 1 or 2, in the activity's
 * selectedReason, which the finish button then reads.
 */
package com.sellevik.merchant.activities.appointment;

import android.widget.RadioGroup;

import com.fcuh.merchant.R;

final class RejectReasonCheckListener implements RadioGroup.OnCheckedChangeListener {
	private YuYueRefuseReasonActivity activity;

	RejectReasonCheckListener(YuYueRefuseReasonActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id leaves the previous choice unchanged.
		switch (checkedId) {
			case R.id.rbt_rejeect_one:
				activity.selectedReason = 1;
				break;
			case R.id.rbt_rejeect_two:
				activity.selectedReason = 2;
				break;
		}
	}
}
