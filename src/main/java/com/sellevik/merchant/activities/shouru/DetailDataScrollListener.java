/*
 * Drives endless paging for the detail list: onScroll records whether the last row is visible, and
 * onScrollStateChanged loads the next page once scrolling stops there.
 */
package com.sellevik.merchant.activities.shouru;

import android.widget.AbsListView;

final class DetailDataScrollListener implements AbsListView.OnScrollListener {
    private DetailDataActivity activity;

    DetailDataScrollListener(DetailDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: 10 rows, first visible 4 and 6 visible gives 4 + 6 = 10, so hasMore is true; a
        // list under 10 rows never pages.
        if ((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount >= 10) {
            activity.hasMore = true;
        } else {
            activity.hasMore = false;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 0 is SCROLL_STATE_IDLE, so paging starts only after scrolling stops.
        if ((scrollState == 0) && activity.hasMore) {
            DetailDataActivity.loadNextPage(activity);
        }
    }
}
