/*
 * Opens the income details screen for the clicked settlement row and passes that row's
 * settlement_id as the settlementId extra.
 */
package com.sellevik.merchant.activities.general;

import android.content.Intent;

import com.sellevik.merchant.activities.me.drawcrash.BusinessIncomeDetailsActivity;
import com.sellevik.merchant.bean.CashListBean;

import zrc.widget.ZrcListView;

final class SettlementItemClickListener implements ZrcListView.OnItemClickListener {
	
	private SettlementIncomeActivity activity;
	
	SettlementItemClickListener(SettlementIncomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(int index) {
		Intent intent = new Intent(activity,
				BusinessIncomeDetailsActivity.class);
		// The index is used directly on cashList, so it must match the row's position in that
		// list. Each element is cast to CashListBean.
		intent.putExtra("settlementId", ((CashListBean) activity.cashList.get(index)).settlement_id);
		activity.startActivity(intent);
	}

}
