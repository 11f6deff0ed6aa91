/*
 * Opens BillDetailActivity for a tapped bill. The row position indexes activity.billList, and that
 * bean's invoice id goes into the launch bundle under the key invoiceId.
 */
package com.sellevik.merchant.activities.me.draw;

import android.os.Bundle;

import launcher.ActivityLauncher;

import com.sellevik.merchant.bean.BillListBean;

import zrc.widget.ZrcListView;

final class BillListItemClickListener
  implements ZrcListView.OnItemClickListener
{
  private BillListActivity activity;

  BillListItemClickListener(BillListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(int position)
  {
    // The position must be a valid index into billList, which the shown rows must match.
    BillListBean bean = (BillListBean)this.activity.billList.get(position);
    Bundle bundle = new Bundle();
    bundle.putInt("invoiceId", bean.getInvoice_id());
    ActivityLauncher.launch(this.activity.mContext, BillDetailActivity.class, bundle);
  }
}
