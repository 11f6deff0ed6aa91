/*
 * Handles the reply to EditOrderActivity's save request. Four fixed response strings each show
 * their own error toast; anything else is parsed as JSON, where returnCode 0 returns the edited
 * order to OrderDetailActivity and closes the editor, and any other code shows the server's
 * returnMessage.
 */
package com.sellevik.merchant.activities.home;

import android.app.Activity;
import android.content.Intent;

import com.sellevik.merchant.activities.OrderActivity;
import com.sellevik.merchant.bean.OrderVO;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.net.AsyncHttpCallback;

import org.json.JSONObject;

/**
 * 保存订单回调
 *
 */
final class SaveOrderCallback implements AsyncHttpCallback {
	
	private EditOrderActivity activity;
	SaveOrderCallback(EditOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {

	}

	@Override
	public final void onEnd(String responseData) {

		if ("33".equals(responseData)) {
			DialogUtil.showToast(activity.context, "连接超时");
		} else if ("00".equals(responseData)) {
			DialogUtil.showToast(activity.context, "网络IO异常");
		} else if ("22".equals(responseData)) {
			DialogUtil.showToast(activity.context, "请求失败");
		} else if ("11".equals(responseData)) {
			DialogUtil.showToast(activity.context, "响应失败");
		} else {
			try {
				JSONObject jsonObject = new JSONObject(responseData);
				int returnCode = jsonObject.getInt("returnCode");
				if (returnCode == 0) {
					DialogUtil.showToast(activity.context, "保存成功");

					Intent intent = new Intent();
					intent.putExtra("orderDetailVO", activity.orderDetail);
					// Publishes the new total through a static field of OrderActivity; the price
					// is narrowed from double to float.
					OrderActivity.pendingOrder = new OrderVO();
					OrderActivity.pendingOrder.setTotalFee((float)activity.orderDetail.getPrice());
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();

				} else {
					DialogUtil.showToast(activity.context, "保存失败:" + jsonObject.getString("returnMessage"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
