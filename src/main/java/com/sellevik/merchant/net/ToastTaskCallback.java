/*
 * Handles one task's response for MultiTask.execute, showing a toast for each failure before
 * counting it through taskFailed. Success handling matches SilentTaskCallback: returnCode 0 bumps
 * successCount, hands data to onProcess and fires onEnd once every task has answered.
 */
package com.sellevik.merchant.net;

import com.sellevik.merchant.util.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ToastTaskCallback implements AsyncHttpCallback {
	private final int currTaskIndex;
	final MultiTask multiTask;

	ToastTaskCallback(MultiTask multiTask, int currTaskIndex) {
		this.multiTask = multiTask;
		this.currTaskIndex = currTaskIndex;
	}
	
	@Override
	public void onStart() {

	}

	@Override
	public void onEnd(String rsp) {

		if ("33".equals(rsp)) {// 连接超时
			DialogUtil.showToast(multiTask.context, "连接超时");
			multiTask.taskFailed(currTaskIndex);

		} else if ("00".equals(rsp)) {// 网络异常
			DialogUtil.showToast(multiTask.context, "网络异常");
			multiTask.taskFailed(currTaskIndex);

		} else if ("22".equals(rsp)) {// 请求失败
			DialogUtil.showToast(multiTask.context, "请求失败");
			multiTask.taskFailed(currTaskIndex);

		} else if ("11".equals(rsp)) {// 响应失败
			DialogUtil.showToast(multiTask.context, "响应失败");
			multiTask.taskFailed(currTaskIndex);

		} else {
			try {
				JSONObject objRsp = new JSONObject(rsp);
				// Unlike the silent callback, the code stays local and MultiTask.returncode is
				// left untouched.
				int returnCode = objRsp.getInt("returnCode");
				if (returnCode == 0) {// 成功
					// If data is missing, getString throws before successCount rises, so the task
					// is counted as failed in the catch below.
					String data = objRsp.getString("data");
					multiTask.successCount = multiTask.successCount + 1;// 成功任务数量
					multiTask.multiTaskListner.onProcess(currTaskIndex, data);
					if (multiTask.successCount + multiTask.failCount == multiTask.totalTaskCount) {
						multiTask.multiTaskListner.onEnd(multiTask.failCount, multiTask.successCount,
								multiTask.totalTaskCount);
					}
				} else {// 失败
						// 显示错误码+错误信息
					String message = objRsp.getString("returnMessage");
					// A missing returnMessage also throws JSONException, which ends in the generic
					// response-failure toast instead of this one.
					DialogUtil.showTaggedToast(multiTask.context, returnCode + "", message);
					multiTask.taskFailed(currTaskIndex);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				DialogUtil.showToast(multiTask.context, "响应失败");
				multiTask.taskFailed(currTaskIndex);
			}
		}
	}

}
