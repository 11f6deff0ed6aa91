/*
 * Pull-to-refresh for gold goods: resets pageNumber to 1 and reloads through loadGoods with an
 * empty prompt.
 */
package com.sellevik.merchant.activities.gold;

import zrc.widget.ZrcListView;

final class GoldGoodsRefreshListener implements ZrcListView.OnStartListener {
	
	GoldGoodsRefreshListener(GoldGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		activity.pageNumber = 1;
		activity.loadGoods("");
	}
	
	private GoldGoodsActivity activity;
}
