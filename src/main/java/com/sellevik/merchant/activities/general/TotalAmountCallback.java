/*
 * Shows the total amount from the JSON response on the main activity and ends its pull-to-refresh.
 * On failure it shows 0.0 and ends the refresh.
 */
package com.sellevik.merchant.activities.general;

import com.sellevik.merchant.net.NetUtil.FinishCallback;
import com.sellevik.merchant.util.UserSession;

import org.json.JSONObject;

final class TotalAmountCallback implements FinishCallback {
	
	private GeneralMainActivity activity;
	
	TotalAmountCallback(GeneralMainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onStart(int connectId) {

	}

	@Override
	public void onFail(int connectId, String msg) {
		activity.showIncome(0.0);
		activity.refreshLayout.refreshComplete();
	}

	@Override
	public void onSuccess(Object result) {
		String json = (String)result;
		// If the session lookup or the parsing throws, the exception is swallowed and
		// refreshComplete is not called here. The refresh then stays open until RefreshDelayTask
		// runs, if one was posted.
		try{
			UserSession.getInstance().getUser().getMer_name();
			JSONObject object = new JSONObject(json);
			double totalAmount = object.getDouble("total_amount");
			activity.showIncome(totalAmount);
			activity.refreshLayout.refreshComplete();
		}catch(Exception e){}
		
	}
	
}
