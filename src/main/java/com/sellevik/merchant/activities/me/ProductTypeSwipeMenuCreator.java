/*
 * Builds the swipe menu for each category row with two 90 dp buttons, edit then delete. Their
 * order sets the indexes that ProductTypeMenuItemListener switches on.
 */
package com.sellevik.merchant.activities.me;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.fcuh.merchant.R;
import com.sellevik.merchant.widgets.swipenulistview.SwipeMenu;
import com.sellevik.merchant.widgets.swipenulistview.SwipeMenuCreator;
import com.sellevik.merchant.widgets.swipenulistview.SwipeMenuItem;
import com.sellevik.merchant.widgets.swipenulistview.SwipeMenuListView;

final class ProductTypeSwipeMenuCreator implements SwipeMenuCreator {

    /**
     * Used only to convert 90 dp into pixels for the button widths.
     */
    private final SwipeMenuListView menuListView;
    
    private BusinessProductTypeActivity activity;

    ProductTypeSwipeMenuCreator(BusinessProductTypeActivity activity, SwipeMenuListView menuListView) {
        this.activity = activity;
        this.menuListView = menuListView;
    }

    @Override
    public final void create(SwipeMenu menu) {
        // 创建编辑
        SwipeMenuItem editItem = new SwipeMenuItem(activity.getApplicationContext());
        // Light gray background behind the edit icon.
        editItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
        editItem.setWidth(menuListView.dp2px(90));
        editItem.setIcon(R.drawable.btn_edit_order_selector);
        // Added first, so edit is menu index 0.
        menu.addMenuItem(editItem);

        // 创建删除
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        // Red background behind the delete icon.
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
        deleteItem.setWidth(menuListView.dp2px(90));
        deleteItem.setIcon(R.drawable.ic_delete);
        // Added second, so delete is menu index 1.
        menu.addMenuItem(deleteItem);
    }

}
