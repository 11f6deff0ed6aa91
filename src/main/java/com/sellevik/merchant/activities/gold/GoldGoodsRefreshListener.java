package com.sellevik.merchant.activities.gold;

import zrc.widget.v;

/**
 * Pull-to-refresh handler for the goods list. An empty prompt means no loading dialog.
 */
final class GoldGoodsRefreshListener implements v {
	
	GoldGoodsRefreshListener(GoldGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		activity.pageNumber = 1;
		activity.loadGoods("");
	}
	
	private GoldGoodsActivity activity;
}
