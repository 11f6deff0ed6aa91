package com.sellevik.merchant.activities.me;

import zrc.widget.v;

/**
 * Load-more listener that asks for the next page of consumers.
 */
final class ConsumerLoadMoreListener implements v {

    private ConsumerActivity activity;
    
    ConsumerLoadMoreListener(ConsumerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // 加载更多
        ConsumerActivity.loadMore(activity);
    }
    
}
