/*
 * Handles the swipe menu on a goods row. The row's id and position are saved on the activity
 * first; menu index 0 then starts editing and index 1 asks to confirm deletion, and each action is
 * reported to statistics.
 */
package com.sellevik.merchant.activities.me.goodsmanage;

import com.sellevik.merchant.bean.ListData;
import com.sellevik.merchant.util.StatisticsManager;
import com.sellevik.merchant.widgets.swipenulistview.SwipeMenuItemClickListener;

final class GoodsListSwipeListener implements SwipeMenuItemClickListener {

    private GoodsListActivity activity;

    GoodsListSwipeListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(int position, int index) {
        // Saved before the switch so the edit and delete steps, which take no arguments, can find
        // the chosen row.
        activity.pendingIndex = ((ListData) activity.goodsList.get(position)).id;
        activity.selectedPosition = position;
        switch(index) {
            case 0: // 编辑
                StatisticsManager.reportEvent(activity.context3, "goods_edit", "");
                activity.editGoods();
                break;
            case 1: // 删除
                StatisticsManager.reportEvent(activity.context3, "goods_delete", "");
                activity.confirmDelete();
                break;
            default:
                break;
        }
        // Returns false for every index.
        return false;
    }
}
