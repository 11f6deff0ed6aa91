/*
 * Returns the tapped bank to the screen that opened the picker: its name, tail number and id go
 * back as result extras, and the picker closes.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sellevik.merchant.bean.SelectBankBean;

final class SelectBankItemClickListener implements AdapterView.OnItemClickListener {

	private SelectBankActivity activity;
	
	SelectBankItemClickListener(SelectBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes bankList directly, so the list rows must be in the same order as
		// bankList.
		SelectBankBean bean = activity.bankList.get(position);
		bean.isselect = true;
		String name = bean.name;
		String tail = bean.tail_number;
		int bankId = bean.mer_bank_id;
		Intent result = new Intent();
		result.putExtra("bank", name);
		result.putExtra("banknumber", tail);
		result.putExtra("id", bankId);
		activity.setResult(android.app.Activity.RESULT_OK, result);
		activity.finish();
	}
}
