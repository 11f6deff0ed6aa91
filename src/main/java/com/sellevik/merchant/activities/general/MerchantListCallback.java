/*
 * Appends a fetched merchant list to the main activity's merchants and ends the pull-to-refresh
 * animation. The animation is ended on both success and failure.
 */
package com.sellevik.merchant.activities.general;

import android.view.View;

import com.sellevik.merchant.bean.GeneralMerchantBean.Data;
import com.sellevik.merchant.net.NetUtil.CallbackWithList;

import java.util.List;

/**
 * 查询商家列表回调
 */
final class MerchantListCallback implements CallbackWithList<Data> {
	
	private GeneralMainActivity activity;
	
	MerchantListCallback(GeneralMainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onStart(int connectId) {

	}

	@Override
	public void onFail(int connectId, String msg) {
		activity.refreshLayout.refreshComplete();
	}

	@Override
	public void onSuccess(List<Data> list) {
		activity.refreshLayout.refreshComplete();
		// Rows are appended and never replace old ones, so loading the same data twice without
		// clearing merchants duplicates the rows.
		for(int i = 0; i < list.size(); i++){
			activity.merchants.add(list.get(i));
		}
		// An empty list leaves the list and search layouts in whatever visibility they already
		// had.
		if(list.size() > 0){
			activity.listDataLayout.setVisibility(View.VISIBLE);
			activity.searchLayout.setVisibility(View.VISIBLE);
		}
		
		activity.merchantAdapter.notifyDataSetChanged();
	}

}
