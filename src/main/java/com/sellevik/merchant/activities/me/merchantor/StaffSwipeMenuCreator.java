/*
 * Builds the two swipe-menu items for each staff row. The open item, on a light grey background,
 * is added first, and the delete item, on an orange background, is added second. Both take their
 * width from the activity's getMenuWidth.
 */
package com.sellevik.merchant.activities.me.merchantor;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.fcuh.merchant.R;
import com.sellevik.merchant.widgets.swipenulistview.SwipeMenu;
import com.sellevik.merchant.widgets.swipenulistview.SwipeMenuCreator;
import com.sellevik.merchant.widgets.swipenulistview.SwipeMenuItem;

final class StaffSwipeMenuCreator implements SwipeMenuCreator {

    private StaffListActivity activity;

    StaffSwipeMenuCreator(final StaffListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void create(final SwipeMenu menu) {
        final SwipeMenuItem openItem = new SwipeMenuItem(this.activity.getApplicationContext());
        openItem.setBackground(new ColorDrawable(Color.rgb(230, 230, 230)));
        openItem.setWidth(this.activity.getMenuWidth());
        openItem.setIcon(R.drawable.slide_openitem_selector);
        // Adding this item first gives it index 0, which StaffSwipeItemClickListener routes to
        // editStaff.
        menu.addMenuItem(openItem);
        final SwipeMenuItem deleteItem = new SwipeMenuItem(this.activity.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(244, 137, 0)));
        deleteItem.setWidth(this.activity.getMenuWidth());
        deleteItem.setIcon(R.drawable.slide_deleteitem_selector);
        // Added second, so it has index 1, which StaffSwipeItemClickListener routes to
        // showDeleteDialog.
        menu.addMenuItem(deleteItem);
    }
}
