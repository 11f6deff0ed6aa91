/*
 * Completes a pull-down refresh of income details. Both outcomes show the income layout and clear
 * the detail's loading flag, which lets load-more requests run again.
 */
package com.sellevik.merchant.activities.general;

import android.view.View;

import com.sellevik.merchant.bean.GernalDetailDataListVO;
import com.sellevik.merchant.net.NetUtil.FinishCallback;
import com.sellevik.merchant.util.DialogUtil;

/**
 * 下拉刷新的回调
 *
 */
final class IncomeDetailRefreshCallback implements FinishCallback {

	private IncomeDetail detail;
	
	IncomeDetailRefreshCallback(IncomeDetail detail){
		this.detail = detail;
	}
	
	@Override
	public void onStart(int i) {
	}

	@Override
	public void onFail(int i, String s) {
		DialogUtil.showToast(detail.mContext, s);
		// On failure the list already on screen stays as it is, and only the refresh state is set
		// to failed.
		detail.listView.setRefreshFail();
		detail.loading = false;
		detail.incomeLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(Object o) {
		GernalDetailDataListVO vo = (GernalDetailDataListVO)o;
		
		detail.incomeLayout.setVisibility(View.VISIBLE);
		// showIncomeList fills the list from the response, and only then is the view moved back to
		// its first row.
		IncomeDetail.showIncomeList(detail, vo);
		detail.listView.setSelection(0);
		detail.listView.setRefreshSuccess();
		detail.listView.scrollListBy(-10);
		detail.loading = false;
	}

}
