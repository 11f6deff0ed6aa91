/*
 * Switches the gold goods screen between its list and placeholder views. An empty refresh result
 * shows the no-data layout in place of the list. A no-network start shows the no-network layout
 * and hides both the list and the no-data layout. Other codes change nothing.
 */
package com.sellevik.merchant.activities.gold;

import android.view.View;

import com.sellevik.merchant.bean.GoldGoodsBean;
import com.sellevik.merchant.net.NetUtil;

import java.util.List;

final class GoldGoodsCallback implements NetUtil.FinishNetCallback<GoldGoodsBean> {
	
	GoldGoodsCallback(GoldGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFinish(int code, String msg, List<GoldGoodsBean> list) {
		if (code == NetUtil.CODE_REFRESH_EMPTY_DATA) {
			activity.noDataLayout.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		}
		
	}

	@Override
	public final void onStart(int code) {
		if (code == NetUtil.CODE_NO_NETWORK) {
			activity.noNetworkLayout.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
			activity.noDataLayout.setVisibility(View.GONE);
		}
	}
	
	private GoldGoodsActivity activity;

}
