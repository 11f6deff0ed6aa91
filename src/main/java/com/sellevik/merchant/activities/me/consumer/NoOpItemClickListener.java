package com.sellevik.merchant.activities.me.consumer;

import zrc.widget.t;

/**
 * Item-click listener that deliberately ignores the tapped position.
 */
final class NoOpItemClickListener implements t {
   @Override
   public final void a(int position) {
   }
}
