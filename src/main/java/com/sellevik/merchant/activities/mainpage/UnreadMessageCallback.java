/*
 * Handles the unread-message count reply. A nonzero count shows the home page's static message
 * indicator and a zero count hides it. Start and failure leave the indicator unchanged.
 */
package com.sellevik.merchant.activities.mainpage;

import android.view.View;

import com.sellevik.merchant.bean.MessagesUnreadBean;
import com.sellevik.merchant.net.NetUtil.FinishCallback;
import com.sellevik.merchant.util.Logger;

final class UnreadMessageCallback implements FinishCallback {
	@Override
	public final void onFail(int arg0, String arg1) {


	}

	@Override
	public final void onStart(int arg0) {
	}
	
	@Override
	public final void onSuccess(Object rst) {
		MessagesUnreadBean msgCount = (MessagesUnreadBean) rst;	
		String content = "未读消息:" + msgCount.count;
		Logger.syncEnabledState();
		if (msgCount.count != 0) {
			HomePageAcitity.messageView.setVisibility(View.VISIBLE);
		} else {
			HomePageAcitity.messageView.setVisibility(View.GONE);
		}
	}
}
