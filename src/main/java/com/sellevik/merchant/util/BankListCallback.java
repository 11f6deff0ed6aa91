/*
 * Parses the bank-list response for MerchantApi.fetchBankList into SelectBankBean objects and
 * hands them to the listener.
 */
package com.sellevik.merchant.util;

import android.content.Context;

import com.sellevik.merchant.bean.SelectBankBean;
import com.sellevik.merchant.net.AsyncHttpCallback;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BankListCallback implements AsyncHttpCallback {

	/**
	 * Appended to and not cleared, so entries accumulate if onEnd runs more than once on the same
	 * instance.
	 */
	private final List banks;
	private final BankListListener listener;
	private final Context context;

	BankListCallback(List banks, BankListListener listener, Context context) {
		this.banks = banks;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onStart() {

	}

	/**
	 * Code 0 appends each element of data to the shared list and then notifies the listener once;
	 * code 5 forces a logout; other codes and JSON errors end without notifying the listener.
	 */
	@Override
	public void onEnd(String results) {
		try {
			JSONObject job = new JSONObject(results);

			int returnCode = job.getInt("returnCode");
			String message = job.getString("message");
			if (returnCode == 0) {
				JSONArray array = job.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					Gson gson = new Gson();
					SelectBankBean selectBankBean = gson.fromJson(obj.toString(), SelectBankBean.class);
					banks.add(selectBankBean);
				}
				listener.onBankListLoaded(banks);
			} else if (returnCode == 5) {
				AppHelper.forceLogout(context);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
