/*
 * Pull-to-refresh start listener: it first hides the activity's loading message, then calls
 * loadData on the activity.
 */
package com.sellevik.merchant.activities.me;

import zrc.widget.ZrcListView;

final class ConsumerRefreshListener implements ZrcListView.OnStartListener {

    private ConsumerActivity activity;
    
    ConsumerRefreshListener(ConsumerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        // 加载刷新
        ConsumerActivity.hideLoadingMessage(activity);
        activity.loadData();
    }
    
}
