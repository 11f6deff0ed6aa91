/*
 * Preselects the first bank account of a loaded list on the divided-income screen.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.text.TextUtils;

import com.sellevik.merchant.bean.SelectBankBean;
import com.sellevik.merchant.util.BankListListener;

import java.util.List;

final class SelectBankResultCallback implements BankListListener {

	private DividedIcomeActivity activity;
	
	SelectBankResultCallback(DividedIcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBankListLoaded(List<SelectBankBean> bankList) {
		// An empty list changes nothing, and bankList must not be null. The name and id are set
		// only when the name is non-empty, but the tail number is stored and shown in every case.
		if (bankList.size() > 0) {
			SelectBankBean bean = bankList.get(0);
			if (!TextUtils.isEmpty(bean.name)) {
				activity.bankNameText.setText(bean.name);
				activity.bankId = bean.mer_bank_id;
			}
			activity.bankNumber = bean.tail_number;
			activity.showBankTail();
		}
	}

}
