/*
 * Receives the outcome of a bill-detail request and switches BillDetailActivity between its
 * no-network, request-failure and content views, so that one of the three is visible after each
 * outcome. On success it also fills the page through showDetail.
 */
package com.sellevik.merchant.activities.me.draw;

import android.view.View;

import com.sellevik.merchant.bean.RebateInvoiceDetailVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

final class BillDetailCallback
  implements NetUtil.FinishCallback
{
  private BillDetailActivity activity;

  BillDetailCallback(BillDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onFail(int code, String message)
  {
    DialogUtil.showToast(this.activity.context, message);
    this.activity.noNetworkLayout.setVisibility(View.GONE);
    this.activity.requestFailureLayout.setVisibility(View.VISIBLE);
    this.activity.scrollView.setVisibility(View.GONE);
  }

  @Override
  public final void onStart(int code)
  {
    // Only the no-network start code changes the views; other start codes leave them as they are
    // until onFail or onSuccess runs.
    if (code == NetUtil.CODE_NO_NETWORK)
    {
      this.activity.noNetworkLayout.setVisibility(View.VISIBLE);
      this.activity.requestFailureLayout.setVisibility(View.GONE);
      this.activity.scrollView.setVisibility(View.GONE);
    }
  }

  @Override
  public final void onSuccess(Object result)
  {
    // The cast assumes the request was made for RebateInvoiceDetailVO.
    RebateInvoiceDetailVO detail = (RebateInvoiceDetailVO)result;
    BillDetailActivity.showDetail(this.activity, detail);
    this.activity.noNetworkLayout.setVisibility(View.GONE);
    this.activity.requestFailureLayout.setVisibility(View.GONE);
    this.activity.scrollView.setVisibility(View.VISIBLE);
  }
}
