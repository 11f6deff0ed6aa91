/*
 * Sends a tap on a row's swipe-menu button to the activity: index 0 edits the staff member and
 * index 1 asks to delete them. The order matches the two items that StaffSwipeMenuCreator adds.
 */
package com.sellevik.merchant.activities.me.merchantor;

import com.sellevik.merchant.bean.StaffVO;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.widgets.swipenulistview.SwipeMenuItemClickListener;

final class StaffSwipeItemClickListener implements SwipeMenuItemClickListener {

    private StaffListActivity activity;

    StaffSwipeItemClickListener(final StaffListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(final int position, final int index) {
        // A row whose position equals this literal cannot be edited or deleted: a toast is shown
        // and the list's menu creator is cleared instead.
        if (((StaffVO) this.activity.staffAdapter.getItem(position)).getPosition().equals("店长")) {
            DialogUtil.showToast(this.activity.mContext, "店长不能编辑");
            this.activity.staffListView.setMenuCreator(null);
        } else {
            switch (index) {
                case 0:
                    this.activity.editStaff(position);
                    break;
                case 1:
                    this.activity.showDeleteDialog(position);
                    break;
                default:
                    break;
            }
        }
        // Returning true for every case, including unknown indexes, reports each tap as handled.
        return true;
    }
}
