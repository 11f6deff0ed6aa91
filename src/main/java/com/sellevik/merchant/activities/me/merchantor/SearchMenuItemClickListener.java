/*
 * Routes swipe-menu taps in SearchStaffAcitity to edit or delete for the row at position.
 */
package com.sellevik.merchant.activities.me.merchantor;

import com.sellevik.merchant.widgets.swipenulistview.SwipeMenuItemClickListener;

final class SearchMenuItemClickListener implements
		SwipeMenuItemClickListener {
    private SearchStaffAcitity activity;

    SearchMenuItemClickListener(SearchStaffAcitity activity) {
        this.activity = activity;
    }

    @Override
	public final boolean onMenuItemClick(int position, int index) {
		// The index follows the order in which SearchSwipeMenuCreator adds items, edit first and
		// delete second; other indexes do nothing, and true is still returned.
		switch (index) {
		case 0:// 编辑
			SearchStaffAcitity.openEditStaff(activity, position);
			break;
		case 1:// 删除
			SearchStaffAcitity.showDeleteDialog(activity, position);
			break;
		}
		return true;
	}
}
