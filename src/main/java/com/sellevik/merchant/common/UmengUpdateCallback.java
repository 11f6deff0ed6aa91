/*
 * Handles an update-check result from the Umeng update agent: status 0 shows the agent's update
 * dialog with the application context, and every other status is ignored.
 */
package com.sellevik.merchant.common;

import com.sellevik.merchant.application.BaseApplication;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UmengUpdateCallback implements UmengUpdateListener {

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		switch (updateStatus) {
		case 0: // has update
			UmengUpdateAgent.showUpdateDialog(BaseApplication.getAppContext(), updateInfo);
			break;
		default:
			break;
		}
	}
}
