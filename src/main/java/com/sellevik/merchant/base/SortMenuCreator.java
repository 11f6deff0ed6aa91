/*
 * Builds the swipe menu for rows of a SortBaseActivity list. Each call to create adds exactly two
 * items: a grey edit item, then a red delete item. Each item is 90 dp wide and has its own icon.
 * The menu holds them in the order they are added.
 */
package com.sellevik.merchant.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import com.fcuh.merchant.R;
import com.sellevik.merchant.widgets.swipenulistview.SwipeMenu;
import com.sellevik.merchant.widgets.swipenulistview.SwipeMenuCreator;
import com.sellevik.merchant.widgets.swipenulistview.SwipeMenuItem;

/**
 * 
 * 实现滑动删除格式的Creator，用于列表编辑功能。 
 *
 */
final class SortMenuCreator implements SwipeMenuCreator {
	
	/**
	 * Used only to get an application context and display metrics.
	 */
	private SortBaseActivity activity;

	/**
	 * SortMenuCreator参数构造
	 * @param activity 滑动删除列表所在的SortBaseActivity
	 */
	SortMenuCreator(SortBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		// 编辑菜单项
		SwipeMenuItem leftEditItem = new SwipeMenuItem(activity.getApplicationContext());
		leftEditItem.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));
		// set item width
		leftEditItem.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, 
				activity.getResources().getDisplayMetrics()));
		// set an icon
		leftEditItem.setIcon(R.drawable.btn_edit_order_selector);
		// add to menu
		menu.addMenuItem(leftEditItem);

		// 删除菜单项
		SwipeMenuItem rightDeleteItem = new SwipeMenuItem(activity.getApplicationContext());
		rightDeleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
		// Uses the same 90 dp width as the edit item, so both halves of the swipe menu are equal.
		rightDeleteItem.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, 
				activity.getResources().getDisplayMetrics()));// set item width
		rightDeleteItem.setIcon(R.drawable.btn_delete_sideslip);
		menu.addMenuItem(rightDeleteItem);
	}

}
