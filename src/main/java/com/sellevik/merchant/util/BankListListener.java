/*
 * Receives the parsed bank list after a successful bank-list request.
 */
package com.sellevik.merchant.util;

import com.sellevik.merchant.bean.SelectBankBean;

import java.util.List;

public interface BankListListener {

	void onBankListLoaded(List<SelectBankBean> banks);
	
}
