package com.sellevik.merchant.activities.general;

import com.sellevik.merchant.bean.GeneralMerchantBean.Data;
import com.sellevik.merchant.net.NetUtil.CallbackWithList;

import java.util.List;

final class SearchResultCallback implements CallbackWithList<Data> {
	
	private GerneralSearchActivity activity;
	
	SearchResultCallback(GerneralSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onStart(int connectId) {
	}

	@Override
	public void onFail(int connectId, String msg) {
		activity.adapter.notifyDataSetChanged();
		// Loading stops until a refresh or a new search, which starts again at page 1.
		activity.listView.setRefreshFail();
		activity.listView.stopLoadMore();
	}

	@Override
	public void onSuccess(List<Data> list) {
		// An empty first page switches to the no-results view; an empty later page keeps the results
		// and ends the loading.
		if(activity.pageIndex == 1){
			activity.listView.setRefreshSuccess();
		}else if(list.size() > 0){
			activity.listView.setLoadMoreSuccess();
		}else{
			activity.listView.stopLoadMore();
		}
		if(list.size() > 0){
			GerneralSearchActivity.showResults(activity, true);
			// Page 1 replaces the results; a later page is appended to them.
			if(activity.pageIndex == 1){
				activity.results.clear();
			}
			for(int i=0;i<list.size();i++){
				activity.results.add(list.get(i));
			}
			activity.adapter.notifyDataSetChanged();
		}else if(activity.pageIndex == 1 || activity.results.isEmpty()){
			GerneralSearchActivity.showResults(activity, false);
		}
	}

}
