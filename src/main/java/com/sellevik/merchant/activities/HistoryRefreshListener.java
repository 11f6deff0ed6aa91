/*
 * When the history list starts a refresh, this resets the page counter to 1 before calling
 * HistoryActivity.access$3600. Later load-more calls then count on from page 1.
 */
package com.sellevik.merchant.activities;

/**
 * 历史列表下拉刷新时的回调，从第一页重新加载
 * 
 */
final class HistoryRefreshListener implements zrc.widget.ZrcListView.OnStartListener {

    /**
     * 历史列表页
     */
    private HistoryActivity activity;

    /**
     * 构造方法中传入历史列表页
     * 
     * @param activity
     *            历史列表页
     */
    HistoryRefreshListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        // 用户下拉刷新时调用
        // 默认从第一页重新加载
        activity.page = 1;
        HistoryActivity.access$3600(activity);
    }
}
