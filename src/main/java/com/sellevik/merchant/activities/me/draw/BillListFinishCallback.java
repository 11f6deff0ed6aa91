package com.sellevik.merchant.activities.me.draw;

import com.sellevik.merchant.bean.BillListBean;
import com.sellevik.merchant.net.NetUtil;

import java.util.List;

/**
 * Chooses which of the four bill-list layouts is visible from the result list and code.
 */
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
    if ((code == 65542) || (code == 65545) || (code == 65544) || (code == 65543) || (code == 5))
    {
      this.activity.noDataLayout.setVisibility(8);
      this.activity.listView.setVisibility(8);
      this.activity.noNetworkLayout.setVisibility(8);
      this.activity.requestFailureLayout.setVisibility(0);
    }
    else if ((list == null) || ((list != null) && (list.size() == 0)))
    {
      this.activity.noDataLayout.setVisibility(0);
      this.activity.listView.setVisibility(8);
      this.activity.noNetworkLayout.setVisibility(8);
      this.activity.requestFailureLayout.setVisibility(8);
    }
    else
    {
      // The activity's loaded hook runs before the list becomes visible.
      BillListActivity.markLoaded(this.activity);
      this.activity.noDataLayout.setVisibility(8);
      this.activity.listView.setVisibility(0);
      this.activity.noNetworkLayout.setVisibility(8);
      this.activity.requestFailureLayout.setVisibility(8);
    }
  }

  @Override
  public final void onStart(int code)
  {
    // As in the other callbacks, start code 65539 means the no-network layout is shown.
    if (code == 65539)
    {
      this.activity.noNetworkLayout.setVisibility(0);
      this.activity.listView.setVisibility(8);
      this.activity.noDataLayout.setVisibility(8);
      this.activity.requestFailureLayout.setVisibility(8);
    }
  }
}
