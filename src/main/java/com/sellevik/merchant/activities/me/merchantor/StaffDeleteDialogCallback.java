/*
 * Button handling for the staff delete dialog: the positive button deletes the staff member at the
 * position given when the callback was built, and the negative button only shows a cancel toast.
 */
package com.sellevik.merchant.activities.me.merchantor;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellevik.merchant.util.DialogUtil;

final class StaffDeleteDialogCallback extends MaterialDialog.ButtonCallback {

		private StaffListActivity activity;
		/**
		 * Fixed when the dialog is built, so it must still match the list when the user confirms.
		 */
		private final int position;

		StaffDeleteDialogCallback(StaffListActivity activity, int position) {
			super();
			this.activity = activity;
			this.position = position;
		}

		@Override
		public final void onNegative(MaterialDialog dialog) {
			super.onNegative(dialog);
			DialogUtil.showToast(activity.mContext, "取消");
		}

		@Override
		public final void onPositive(MaterialDialog dialog) {
			super.onPositive(dialog);
			activity.deleteStaff(position);
		}

	}
