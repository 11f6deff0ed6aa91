package com.sellevik.merchant.activities.me.merchantor;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.fcuh.merchant.R;
import com.sellevik.merchant.widgets.swipenulistview.SwipeMenu;
import com.sellevik.merchant.widgets.swipenulistview.SwipeMenuCreator;
import com.sellevik.merchant.widgets.swipenulistview.SwipeMenuItem;

/**
 * 滑动列表上的菜单
 */
final class SearchSwipeMenuCreator implements SwipeMenuCreator {
    private SearchStaffAcitity activity;

    SearchSwipeMenuCreator(SearchStaffAcitity activity) {
        this.activity = activity;
    }

    @Override
    public final void create(SwipeMenu menu) {
        // create "edit" item
        SwipeMenuItem editItem = new SwipeMenuItem(
                activity.getApplicationContext());
        // set item background
        editItem.setBackground(new ColorDrawable(Color.rgb(0xE6, 0xE6, 0xE6)));
        // set item width
        editItem.setWidth(SearchStaffAcitity.getMenuItemWidth(activity));
        // set item icon
        editItem.setIcon(R.drawable.list_btn_edit_default);
        // add to menu
        menu.addMenuItem(editItem);

        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                activity.getApplicationContext());
        // set item background
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF4, 0x89, 0x00)));
        // set item width
        deleteItem.setWidth(SearchStaffAcitity.getMenuItemWidth(activity));
        // set a icon
        deleteItem.setIcon(R.drawable.list_btn_delete_default);
        // add to menu
        menu.addMenuItem(deleteItem);
    }
}
