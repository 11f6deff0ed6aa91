/*
 * ZrcListView refresh trigger. It reloads page 1 through queryData with isEmpty cleared, so no
 * loading message is passed and rootView stays visible.
 */
package com.sellevik.merchant.activities.vip;

import zrc.widget.ZrcListView;

final class NewVipRefreshListener implements ZrcListView.OnStartListener {

    private NewVipActivity activity;

    NewVipRefreshListener(NewVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.isEmpty = false;
        activity.queryData();
    }
}
