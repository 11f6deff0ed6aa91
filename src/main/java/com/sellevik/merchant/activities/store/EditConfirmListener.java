/*
 * Dialog callback for the store description screen: confirming saves the edited intro through
 * saveIntro, and cancelling closes the screen without saving.
 */
package com.sellevik.merchant.activities.store;

import com.sellevik.merchant.widgets.dialog.DialogCallback;

final class EditConfirmListener implements DialogCallback {

	private StoreDescActivity activity;

	EditConfirmListener(StoreDescActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirm() {
		this.activity.saveIntro();
	}

	@Override
	public final void onCancel() {
		this.activity.finish();
	}

}
