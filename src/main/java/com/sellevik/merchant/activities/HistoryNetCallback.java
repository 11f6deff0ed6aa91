package com.sellevik.merchant.activities;

import android.view.View;

import com.sellevik.merchant.net.NetUtil;

import java.util.List;

/**
 * 历史列表网络请求回调
 * 
 */
final class HistoryNetCallback implements NetUtil.FinishNetCallback {

    /**
     * 历史列表页对象
     */
    private HistoryActivity activity;

    /**
     * 构造函数中传入历史列表页对象
     * 
     * @param activity
     *            历史列表页对象
     */
    HistoryNetCallback(HistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * http请求完成时调用，结果类型为65537时显示空数据提示
     * 
     * @param type
     *            请求返回类型
     * @param obj
     *            返回信息
     * @param data
     *            数据列表
     */
    @Override
    public final void onFinish(int type, String obj, List data) {
        // Result type 65537 means the list is empty, so the empty layout replaces the list.
        if (type == NetUtil.CODE_REFRESH_EMPTY_DATA) {
            activity.noDataLayout.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
        }

    }

    /**
     * http请求开始时调用
     * 
     * @param type
     *            请求开始状态
     */
    @Override
    public final void onStart(int type) {
        // Start type 65539 shows the no-network layout and hides both the list and the empty tip.
        if (type == NetUtil.CODE_NO_NETWORK) {
            activity.noNetworkLayout.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.GONE);
        }
    }
}
