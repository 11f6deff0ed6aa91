/*
 * Turns scroll position into a hasMore flag on the activity and starts a load-more request when
 * scrolling stops at the bottom of a long enough list.
 */
package com.sellevik.merchant.activities.me.merchantor;

import android.widget.AbsListView;

final class StaffListScrollListener implements AbsListView.OnScrollListener {

    private StaffListActivity activity;

    StaffListScrollListener(final StaffListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
            final int totalItemCount) {
        // True only when the last row is on screen and the list has at least 11 rows; for example,
        // first visible 5 plus 6 visible equals total 11, so the flag is set, but a 10-row list
        // never loads more.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount >= 11) {
            this.activity.hasMore = true;
            return;
        }
        this.activity.hasMore = false;
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // Zero is AbsListView's idle state, so the extra page is requested once the fling ends,
        // not on every scroll frame.
        if (scrollState == 0 && this.activity.hasMore) {
            this.activity.loadMoreStaff();
        }
    }

}
