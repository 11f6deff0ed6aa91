/*
 * Reads the settlement amount from the JSON response string and shows it, formatted, in the
 * settlement activity's total money text.
 */
package com.sellevik.merchant.activities.general;

import com.sellevik.merchant.net.NetUtil.FinishCallback;
import com.sellevik.merchant.util.StringUtil;

import org.json.JSONObject;

final class SettlementAmountCallback implements FinishCallback {
	
	private SettlementIncomeActivity activity;
	
	SettlementAmountCallback(SettlementIncomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onStart(int connectId) {

	}

	@Override
	public void onFail(int connectId, String msg) {

	}

	@Override
	public void onSuccess(Object result) {
		String json = (String)result;
		// If the string is not valid JSON or lacks settlement_amount, the exception is ignored and
		// the text keeps its previous value.
		try{
			JSONObject object = new JSONObject(json);
			double amount = object.getDouble("settlement_amount");
			activity.totalMoneyText.setText(StringUtil.formatDecimal(amount));
		}catch(Exception e){}
	}

}
