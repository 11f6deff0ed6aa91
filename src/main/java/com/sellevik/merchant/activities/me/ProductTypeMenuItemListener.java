/*
 * Sends swipe-menu taps on a category row to the activity's edit or delete action.
 */
package com.sellevik.merchant.activities.me;

import com.sellevik.merchant.widgets.swipenulistview.SwipeMenuItemClickListener;

final class ProductTypeMenuItemListener implements SwipeMenuItemClickListener {

    private BusinessProductTypeActivity activity;
    
    ProductTypeMenuItemListener(BusinessProductTypeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onMenuItemClick(int scrIndex, int index) {
        // Menu index 0 is edit and 1 is delete, matching the order in which
        // ProductTypeSwipeMenuCreator adds them; other indexes are ignored.
        switch (index) {
        case 0:
            // 编辑
            activity.editCategory(scrIndex);
            break;
        case 1:
            // 删除
            activity.deleteCategory(scrIndex);
            break;
        }
        return false;
    }

}
