package com.sellevik.merchant.activities.me.draw;

import com.sellevik.merchant.bean.RebateInitVO;
import com.sellevik.merchant.net.NetUtil;

final class ApplyBillCallback implements NetUtil.FinishCallback {
   ApplyBillCallback(ApplyBillActivity aba) {
      this.activity = aba;
   }

   @Override
   public final void onFail(int code, String msg) {
      // 8 is View.GONE and 0 is View.VISIBLE; a failed load shows only the failure panel.
      this.activity.noNetworkLayout.setVisibility(8);
      this.activity.requestFailureLayout.setVisibility(0);
      this.activity.scrollView.setVisibility(8);
      this.activity.submitButton.setVisibility(8);
   }

   @Override
   public final void onStart(int code) {
      // Only this start code switches to the no-network panel; other codes leave the views
      // unchanged.
      if(code == 65539) {
         this.activity.noNetworkLayout.setVisibility(0);
         this.activity.requestFailureLayout.setVisibility(8);
         this.activity.scrollView.setVisibility(8);
         this.activity.submitButton.setVisibility(8);
      }
   }

   @Override
   public final void onSuccess(Object result) {
      RebateInitVO data = (RebateInitVO)result;
      this.activity.fillInitData(data);
      // Set only after fillInitData so the limits are in place before submission is allowed.
      this.activity.confirmed = true;
      this.activity.noNetworkLayout.setVisibility(8);
      this.activity.requestFailureLayout.setVisibility(8);
      this.activity.scrollView.setVisibility(0);
      this.activity.submitButton.setVisibility(0);
   }

   private ApplyBillActivity activity;
}
