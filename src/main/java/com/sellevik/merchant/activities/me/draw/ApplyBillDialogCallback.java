/*
 * Confirmation-dialog buttons for ApplyBillActivity. The negative button only runs the default
 * handling, while the positive button also submits the application through
 * ApplyBillActivity.submitApply.
 */
package com.sellevik.merchant.activities.me.draw;

import com.afollestad.materialdialogs.MaterialDialog;

final class ApplyBillDialogCallback extends MaterialDialog.ButtonCallback
{
  private ApplyBillActivity activity;

  ApplyBillDialogCallback(ApplyBillActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onNegative(MaterialDialog dialog)
  {
    super.onNegative(dialog);
  }

  @Override
  public final void onPositive(MaterialDialog dialog)
  {
    super.onPositive(dialog);
    ApplyBillActivity.submitApply(this.activity);
  }
}
