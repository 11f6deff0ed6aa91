package com.sellevik.merchant.activities.vip;

import android.widget.AbsListView;

/**
 * Drives paging for the member list. onScroll records whether the last row is on screen, and
 * onScrollStateChanged requests the next page when scrolling stops there.
 */
final class NewVipScrollListener implements AbsListView.OnScrollListener {

    private NewVipActivity activity;

    NewVipScrollListener(NewVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        /** 加载下一页 必要的两个条件 1、首行数据 + 可见行数 = 总行数 */
        if (((firstVisibleItem + visibleItemCount) == totalItemCount) && totalItemCount >= 11) {
            activity.isScroll = true;
        } else {
            activity.isScroll = false;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView arg0, int scrollState) {
        // Each time scrolling comes to rest at the bottom, one more page is requested.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activity.isScroll) {
            activity.queryLoadData();
        }
    }
}
