/*
 * Pull-to-refresh handler for BillListActivity that reloads the list with an empty message, but
 * only once activity.dataLoaded is true; earlier pulls do nothing.
 */
package com.sellevik.merchant.activities.me.draw;

import zrc.widget.ZrcListView;

final class BillListRefreshListener
  implements ZrcListView.OnStartListener
{
  private BillListActivity activity;

  BillListRefreshListener(BillListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onStart()
  {
    if (this.activity.dataLoaded)
      this.activity.loadList("");
  }
}
