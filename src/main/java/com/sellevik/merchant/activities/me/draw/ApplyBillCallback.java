/*
 * Handles the invoice-limit request for ApplyBillActivity by toggling its four panels: no-network,
 * failure, form and submit button.
 */
package com.sellevik.merchant.activities.me.draw;

import android.view.View;

import com.sellevik.merchant.bean.RebateInitVO;
import com.sellevik.merchant.net.NetUtil;

final class ApplyBillCallback implements NetUtil.FinishCallback {
   /**
    * Holds the activity whose package-private fields it updates.
    */
   ApplyBillCallback(ApplyBillActivity aba) {
      this.activity = aba;
   }

   @Override
   public final void onFail(int code, String msg) {
      // A failed load shows only the failure panel.
      this.activity.noNetworkLayout.setVisibility(View.GONE);
      this.activity.requestFailureLayout.setVisibility(View.VISIBLE);
      this.activity.scrollView.setVisibility(View.GONE);
      this.activity.submitButton.setVisibility(View.GONE);
   }

   @Override
   public final void onStart(int code) {
      // Only the no-network code changes the layout here; other start codes leave the panels as
      // they are.
      if(code == NetUtil.CODE_NO_NETWORK) {
         this.activity.noNetworkLayout.setVisibility(View.VISIBLE);
         this.activity.requestFailureLayout.setVisibility(View.GONE);
         this.activity.scrollView.setVisibility(View.GONE);
         this.activity.submitButton.setVisibility(View.GONE);
      }
   }

   @Override
   public final void onSuccess(Object result) {
      RebateInitVO data = (RebateInitVO)result;
      // The data is filled before confirmed is set, so validation cannot open the dialog with the
      // default zero limits.
      this.activity.fillInitData(data);
      this.activity.confirmed = true;
      this.activity.noNetworkLayout.setVisibility(View.GONE);
      this.activity.requestFailureLayout.setVisibility(View.GONE);
      // The form and the submit button appear only after a successful load.
      this.activity.scrollView.setVisibility(View.VISIBLE);
      this.activity.submitButton.setVisibility(View.VISIBLE);
   }

   private ApplyBillActivity activity;
}
