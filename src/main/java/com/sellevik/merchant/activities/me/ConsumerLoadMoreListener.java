/*
 * List start listener that asks ConsumerActivity to load the next page when the list's load-more
 * action begins.
 */
package com.sellevik.merchant.activities.me;

import zrc.widget.ZrcListView;

final class ConsumerLoadMoreListener implements ZrcListView.OnStartListener {

    private ConsumerActivity activity;
    
    ConsumerLoadMoreListener(ConsumerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        // 加载更多
        ConsumerActivity.loadMore(activity);
    }
    
}
