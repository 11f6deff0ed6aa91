/*
 * Handles the income list's load-more start by requesting the next page of income detail data. The
 * response goes to IncomeDetailPageCallback, and no page is requested while a refresh is running.
 */
package com.sellevik.merchant.activities.general;

import com.sellevik.merchant.bean.GernalDetailDataListVO;
import com.sellevik.merchant.net.NetUtil;

import zrc.widget.ZrcListView;

final class IncomeDetailLoadMoreListener implements ZrcListView.OnStartListener {
	
	final IncomeDetail detail;
	
	IncomeDetailLoadMoreListener(IncomeDetail detail){
		this.detail = detail;
	}

	@Override
	public void onStart() {
		// IncomeDetailRefreshListener sets loading to true and IncomeDetailRefreshCallback sets it
		// back to false, so this check skips load-more during a refresh.
		if(!detail.loading){
			// The page counter is advanced before the request, and its new value is the page that
			// gets asked for.
			detail.requestPage++;
			NetUtil.queryObjectByGet(detail.mContext, null, detail.url, detail.paramsForPage(detail.requestPage), GernalDetailDataListVO.class, new IncomeDetailPageCallback(this));
		}
	}

}
