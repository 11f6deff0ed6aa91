/*
 * Handles the result of the gold exchange submit request. A missing network at start and any
 * failure are shown as toasts. On success, the returned ExchangeInfoVO is passed to
 * ChangeResultActivity under the key exchangeInfoVO, and the exchange screen is closed.
 */
package com.sellevik.merchant.activities.gold;

import android.os.Bundle;

import launcher.ActivityLauncher;

import com.sellevik.merchant.bean.ExchangeInfoVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

final class GoldExchangeSubmitCallback implements NetUtil.FinishCallback {
	
	GoldExchangeSubmitCallback(GoldExchangeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onStart(int code) {
		if (code == NetUtil.CODE_NO_NETWORK) {
			DialogUtil.showToast(activity.mContext, "请检查网络");
		}
	}

	@Override
	public final void onFail(int code, String message) {
		DialogUtil.showToast(activity.mContext, message);
	}

	@Override	
	public final void onSuccess(Object object) {
		// The cast assumes the success object is an ExchangeInfoVO.
		ExchangeInfoVO exchangeInfoVO = (ExchangeInfoVO) object;
		Bundle extras = new Bundle();
		extras.putSerializable("exchangeInfoVO", exchangeInfoVO);
		ActivityLauncher.start(activity.mContext, ChangeResultActivity.class, extras);
		// Finishing after the launch takes the exchange form off the back stack.
		activity.finish();
		
	}
	
	private GoldExchangeActivity activity;
}
