/*
 * Runnable that puts the goods list filters back to their defaults, with green at -1 as for all
 * categories, and then reloads the categories.
 */
package com.sellevik.merchant.activities.me.goodsmanage;

final class GoodsListResetTask implements Runnable {

        private GoodsListActivity activity;

        GoodsListResetTask(GoodsListActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            activity.filter.red = 2;
            activity.filter.green = -1;
            activity.loadCategories();
        }
    }
