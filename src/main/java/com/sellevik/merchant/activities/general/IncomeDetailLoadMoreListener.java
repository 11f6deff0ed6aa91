package com.sellevik.merchant.activities.general;

import com.sellevik.merchant.bean.GernalDetailDataListVO;
import com.sellevik.merchant.net.NetUtil;

import zrc.widget.v;

final class IncomeDetailLoadMoreListener implements v {
	
	final IncomeDetail detail;
	
	IncomeDetailLoadMoreListener(IncomeDetail detail){
		this.detail = detail;
	}

	@Override
	public void a() {
		// Skipped while a refresh is running, so the page counter is not advanced mid-refresh.
		if(!detail.loading){
			detail.requestPage++;
			NetUtil.queryObjectByGet(detail.mContext, null, detail.url, detail.paramsForPage(detail.requestPage), GernalDetailDataListVO.class, new IncomeDetailPageCallback(this));
		}
	}

}
