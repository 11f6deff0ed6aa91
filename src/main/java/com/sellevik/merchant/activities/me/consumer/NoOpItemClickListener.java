/*
 * Item-click listener that ignores every tap on a list row.
 */
package com.sellevik.merchant.activities.me.consumer;

import zrc.widget.ZrcListView;

final class NoOpItemClickListener implements ZrcListView.OnItemClickListener {
   @Override
   public final void onItemClick(int position) {
   }
}
