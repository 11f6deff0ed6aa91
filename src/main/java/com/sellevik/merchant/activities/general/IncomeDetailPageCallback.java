/*
 * Receives one extra page of income detail data from a load-more request. The page is appended to
 * the detail's shared income list, the adapter gets a new value range and the list is redrawn. On
 * failure the server message is shown as a toast.
 */
package com.sellevik.merchant.activities.general;

import com.sellevik.merchant.bean.GernalDetailDataListVO;
import com.sellevik.merchant.net.NetUtil.FinishCallback;
import com.sellevik.merchant.util.DialogUtil;

final class IncomeDetailPageCallback implements FinishCallback {
	
	private IncomeDetailLoadMoreListener loader;
	
	IncomeDetailPageCallback(IncomeDetailLoadMoreListener loader){
		this.loader = loader;
	}

	@Override
	public void onStart(int connectId) {
	}

	@Override
	public void onFail(int connectId, String msg) {
		DialogUtil.showToast(loader.detail.mContext, msg);
		// Loading stops until a refresh, which starts again at page 1.
		loader.detail.listView.stopLoadMore();
	}

	@Override
	public void onSuccess(Object result) {
		GernalDetailDataListVO vo = (GernalDetailDataListVO)result;
		// The list view is told that load-more succeeded before the new rows are added.
		loader.detail.listView.setLoadMoreSuccess();
		loader.detail.incomeValues.addAll(vo.getList());
		// The minimum and maximum come from this page's response object, which is then passed to
		// the adapter.
		vo.updateMinAndMaxValue();
		loader.detail.adapter.setMinMaxValue(vo.getMinValue(), vo.getMaxValue());
		loader.detail.adapter.notifyDataSetChanged();
	}

}
