/*
 * Retry button on the goods list's no-network layout. With a network available it hides the layout
 * and reloads the list after a delay; without one it only shows a toast asking the user to check
 * the network.
 */
package com.sellevik.merchant.activities.me.goodsmanage;

import android.view.View;

import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.AppHelper;

final class GoodsListRetryClickListener implements View.OnClickListener {

    private GoodsListActivity activity;

    GoodsListRetryClickListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(NetUtil.isOpenNetwork(activity.context3)) {
            activity.noNetworkLayout.setVisibility(View.GONE);
            activity.loadListDelayed();
        } else {
            AppHelper.showToast(activity, "检查网络");
        }
    }
}
