/*
 * Handles a tap in the goods list filter popup. It marks the tapped row, then applies it as a
 * category filter or a status filter depending on sortMode, and reports each choice to statistics.
 */
package com.sellevik.merchant.activities.me.goodsmanage;

import android.view.View;
import android.widget.AdapterView;

import com.sellevik.merchant.util.StatisticsManager;

final class GoodsListItemClickListener implements AdapterView.OnItemClickListener {

    private GoodsListActivity activity;

    GoodsListItemClickListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.categoryPopup.select(position);
        if(activity.sortMode == 0) { // 商品种类监听
            activity.statusSelectionIndex = position; // 记录点击
            StatisticsManager.reportEvent(activity.context3, "goods_classify", ""); // 统计
            // 点击全部
            if(position == 0) {
                activity.typeView.setText("全部");
                // -1 is the value for all categories, the same value GoodsListResetTask restores;
                // other uses 0.
                activity.filter.green = -1;
            } else if(position == activity.typeNames.length - 1) { // 其他
                activity.typeView.setText("其他");
                activity.filter.green = 0;
            } else {
                activity.typeView.setText(GoodsListActivity.categoryData.data.get(position -1).name);
                activity.filter.green = GoodsListActivity.categoryData.data.get(position - 1).id;
            }
            activity.loadGoods();
        } else { // 商品状态监听
            activity.typeSelectionIndex = position; // 记录点击
            StatisticsManager.reportEvent(activity.context3, "goods_state", ""); // 统计
            if(position == 0) {
                activity.statusView.setText("全部");
            } else if(position == 1) {
                activity.statusView.setText("上架");
            } else if(position == 2) {
                activity.statusView.setText("下架");
            }
            // Called for every position, including any above 2 that leave the label unchanged.
            GoodsListActivity.filterByStatus(activity, position);
        }
    }
}
