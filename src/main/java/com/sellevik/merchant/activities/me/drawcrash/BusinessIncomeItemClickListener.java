package com.sellevik.merchant.activities.me.drawcrash;

import android.content.Intent;

import com.sellevik.merchant.bean.CashListBean;

final class BusinessIncomeItemClickListener implements zrc.widget.ZrcListView.OnItemClickListener {

	private BusinessIncomeActivity activity;
	
	BusinessIncomeItemClickListener(BusinessIncomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(int position) {
		Intent detailIntent = new Intent(activity,
				BusinessIncomeDetailsActivity.class);
		// position indexes straight into activity.datas, so the list and datas must stay in the
		// same order.
		detailIntent.putExtra("settlementId",
				((CashListBean) activity.datas.get(position)).settlement_id);
		activity.startActivity(detailIntent);
	}
}
