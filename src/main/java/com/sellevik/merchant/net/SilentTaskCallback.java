/*
 * Handles one task's response for MultiTask.executeNotip without showing anything to the user. The
 * four fixed transport codes and any JSON error go to taskFailed. A body whose returnCode is 0
 * counts as a success, passes its data string to onProcess, and ends the batch if it was the last
 * answer.
 */
package com.sellevik.merchant.net;

import org.json.JSONException;
import org.json.JSONObject;

class SilentTaskCallback implements AsyncHttpCallback {
	private final int currTaskIndex;
	final MultiTask multiTask;

	SilentTaskCallback(MultiTask multiTask, int currTaskIndex) {
		this.multiTask = multiTask;
		this.currTaskIndex = currTaskIndex;
	}
	
	@Override
	public void onStart() {

	}

	@Override
	public void onEnd(String rsp) {

		if ("33".equals(rsp)) {// 连接超时
			multiTask.taskFailed(currTaskIndex);

		} else if ("00".equals(rsp)) {// 网络异常
			multiTask.taskFailed(currTaskIndex);

		} else if ("22".equals(rsp)) {// 请求失败
			multiTask.taskFailed(currTaskIndex);

		} else if ("11".equals(rsp)) {// 响应失败
			multiTask.taskFailed(currTaskIndex);

		} else {
			try {
				JSONObject objRsp = new JSONObject(rsp);
				// Stored in the static field before the success check, so it also holds non-zero
				// codes of failed tasks.
				MultiTask.returncode = objRsp.getInt("returnCode");
				if (MultiTask.returncode == 0) {// 成功
					String data = objRsp.getString("data");
					multiTask.successCount = multiTask.successCount + 1;// 成功任务数量
					multiTask.multiTaskListner.onProcess(currTaskIndex, data);
					if (multiTask.successCount + multiTask.failCount == multiTask.totalTaskCount) {
						multiTask.multiTaskListner.onEnd(multiTask.failCount, multiTask.successCount,
								multiTask.totalTaskCount);
					}
				} else {// 失败
					multiTask.taskFailed(currTaskIndex);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				multiTask.taskFailed(currTaskIndex);
			}
		}
	}

}
