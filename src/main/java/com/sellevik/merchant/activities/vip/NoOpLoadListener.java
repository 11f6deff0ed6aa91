/*
 * Load-more listener with an empty body. NewVipActivity.setZrcListView passes it to
 * PullRefreshHelper.bind.
 */
package com.sellevik.merchant.activities.vip;

import zrc.widget.ZrcListView;

final class NoOpLoadListener implements ZrcListView.OnStartListener {

    @Override
    public final void onStart() {
    }
}
