/*
 * Maps the result of a bill-list request onto four views of BillListActivity: no-data, list,
 * no-network and request-failure. onStart handles the no-network case before the request. onFinish
 * shows one view, chosen by result code and list contents, and hides the other three.
 */
package com.sellevik.merchant.activities.me.draw;

import android.view.View;

import com.sellevik.merchant.bean.BillListBean;
import com.sellevik.merchant.net.NetUtil;

import java.util.List;

final class BillListFinishCallback
  implements NetUtil.FinishNetCallback<BillListBean>
{
  private BillListActivity activity;

  BillListFinishCallback(BillListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onFinish(int code, String message, List<BillListBean> list)
  {
    // these result codes show the request-failure view
    if ((code == NetUtil.CODE_CONNECT_TIMEOUT) || (code == NetUtil.CODE_IO_EXCEPTION) || (code == NetUtil.CODE_REQUEST_FAIL) || (code == NetUtil.CODE_RESPONSE_FAIL) || (code == 5))
    {
      this.activity.noDataLayout.setVisibility(View.GONE);
      this.activity.listView.setVisibility(View.GONE);
      this.activity.noNetworkLayout.setVisibility(View.GONE);
      this.activity.requestFailureLayout.setVisibility(View.VISIBLE);
    }
    else if ((list == null) || ((list != null) && (list.size() == 0)))
    {
      this.activity.noDataLayout.setVisibility(View.VISIBLE);
      this.activity.listView.setVisibility(View.GONE);
      this.activity.noNetworkLayout.setVisibility(View.GONE);
      this.activity.requestFailureLayout.setVisibility(View.GONE);
    }
    else
    {
      // Only a non-empty result reaches markLoaded; failures and empty results skip it.
      BillListActivity.markLoaded(this.activity);
      this.activity.noDataLayout.setVisibility(View.GONE);
      this.activity.listView.setVisibility(View.VISIBLE);
      this.activity.noNetworkLayout.setVisibility(View.GONE);
      this.activity.requestFailureLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public final void onStart(int code)
  {
    // Other start codes leave the current views untouched.
    if (code == NetUtil.CODE_NO_NETWORK)
    {
      this.activity.noNetworkLayout.setVisibility(View.VISIBLE);
      this.activity.listView.setVisibility(View.GONE);
      this.activity.noDataLayout.setVisibility(View.GONE);
      this.activity.requestFailureLayout.setVisibility(View.GONE);
    }
  }
}
