/*
 * Handles two kinds of broadcast. One has a fixed action and hands its message id to a background
 * task. The others carry bundles, where action code 10001 brings a JSON payload and 10002 a client
 * id. A payload becomes a notification through routeMessage or, when this app is in front, an
 * unread refresh and possibly a blocking dialog. Background work shares one bounded thread pool.
 */
package com.sellevik.merchant.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sellevik.merchant.activities.PermissionModiy;
import com.sellevik.merchant.activities.SplashActivity;
import com.sellevik.merchant.activities.bills.BillActivity;
import com.sellevik.merchant.activities.gold.ExchangeListActivity;
import com.sellevik.merchant.activities.huodong.ReHistoryActivity;
import com.sellevik.merchant.activities.mainpage.HomePageAcitity;
import com.sellevik.merchant.bean.TransimissionMsgVO;
import com.sellevik.merchant.util.Logger;
import com.sellevik.merchant.util.UserSession;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.widgets.dialog.DialogActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import launcher.ActivityLauncher;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTipReceiver extends BroadcastReceiver {

	private static Gson gson = new Gson();

	/**
	 * Two core threads, at most six in all, a 3-second idle timeout for the extra threads, and a
	 * queue of three. Ten tasks arriving at once: two start core threads, three queue, four start
	 * extra threads, and the tenth evicts the oldest queued task.
	 */
	private static ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 6, 3, TimeUnit.SECONDS,
			new ArrayBlockingQueue<Runnable>(3), new ThreadPoolExecutor.DiscardOldestPolicy());

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("ab77551d822d1b631a178e1a11699795")) {
			Logger.syncEnabledState();
			if (intent != null) {
				String msgId = intent.getStringExtra("msgId");
				// A null id or the id "0" starts no task.
				if (msgId != null && !"0".equals(msgId)) {
					executor.execute(new MessageReadTask(context, msgId));
				}
			}
		} else {
			Bundle bundle = intent.getExtras();
			int action = bundle.getInt("action");
			String from = "action = " + action;
			switch (bundle.getInt("action")) {
			case 10001:// 获取透传数据
				Logger.syncEnabledState();
				// A payload is handled only while UserSession holds a non-empty token; otherwise
				// it is ignored.
				if (!TextUtils.isEmpty(UserSession.getToken())) {
					byte[] payload = bundle.getByteArray("payload");
					if (payload != null) {
						String data = new String(payload);
						try {
							JSONObject j = new JSONObject(data);
							// The payload must contain a data object with a string message_id; if
							// either is missing, the JSONException is caught and nothing is shown.
							JSONObject dj = j.getJSONObject("data");
							String msgid = dj.getString("message_id");
							String json = "Got Payload:" + data;
							Logger.refreshEnabledState();
							TransimissionMsgVO transimissionMsgVO = gson.fromJson(data, TransimissionMsgVO.class);
							String messageIdLog = "messageId" + msgid;
							Logger.syncEnabledState();
							String type = transimissionMsgVO.getType();
							Bundle dataBundle = new Bundle();
							dataBundle.putString("msgId", msgid);
							// isTopActivityInApp scans all visible tasks, while isAppInBackground
							// checks only the front one, so both can be true when this app tops a
							// task that is not in front.
							boolean isInApp = AppUtils.isTopActivityInApp(context);
							if (isInApp) {
								boolean isInBackground = AppUtils.isAppInBackground(context);
								if (isInBackground) {
									//应用在后台，以通知提示
									if ("MER_PRIVILEGE_MODIFY".equals(type)) {
										/**权限修改要弹出阻塞弹窗，要特别处理*/
										com.sellevik.merchant.widgets.AppUtils.saveBooleanPref(context, "isUpdateAuthority", false);
										ActivityLauncher.showNotification(context, transimissionMsgVO.getTitle(),
												transimissionMsgVO.getContent(), PermissionModiy.class, dataBundle);
										executor.execute(new WaitForNetworkTask(this, context, msgid, type));
										// These breaks leave the whole switch, so the routeMessage
										// call after this block runs only when no task is topped
										// by this app.
										break;
									}
									routeMessage(context, transimissionMsgVO, msgid, type, dataBundle);
									break;
								}
								//应用在前台
								HomePageAcitity.refreshUnread();
								// In the foreground no notification is posted; only the unread
								// count is refreshed and, for a privilege change, a dialog is
								// started.
								showPrivilegeDialog(context, msgid, type);
								break;
							}
							// Here MER_PRIVILEGE_MODIFY has no branch of its own in routeMessage,
							// so it opens SplashActivity like any unknown type.
							routeMessage(context, transimissionMsgVO, msgid, type, dataBundle);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
				}
				break;
			case 10002:// 获取ClientID
				String cid = bundle.getString("clientid");
				/*当连接成功或者重新连接成功时，SDK会通过本接口返回新的clientid，第三方应用需要将最新cid上传服务器*/
				List<BasicNameValuePair> para = new ArrayList<BasicNameValuePair>();
				BasicNameValuePair pair = new BasicNameValuePair("client_id", cid);
				para.add(pair);
				// GetuiReceiver sends the same request with the flag true and a
				// SilentFinishCallback; this call passes false and gives the reply to
				// ClientIdBindCallback.
				NetUtil.queryObject(context, null, "https://api.shop.example/v2/account/bind_device", false, para,
						new ClientIdBindCallback(context, cid));
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Picks the activity a notification tap opens. Member consumption goes to BillActivity, both
	 * activity replies go to ReHistoryActivity, and gold and gift-bag exchanges go to
	 * ExchangeListActivity with myPosition 0 or 1. Any other type goes to SplashActivity.
	 */
	private static void routeMessage(Context context, TransimissionMsgVO transimissionMsgVO, String msgid, String type, Bundle dataBundle) {
		if ("MER_MEMBER_CONSUME".equals(type)) {
			ActivityLauncher.showNotification(context, transimissionMsgVO.getTitle(), transimissionMsgVO.getContent(), BillActivity.class, dataBundle);
		} else if ("MER_ACTIVITY_APPROVE".equals(type) || "MER_ACTIVITY_FAULURE".equals(type)) {
			/*报名回复*/
			Logger.syncEnabledState();
			ActivityLauncher.showNotification(context, transimissionMsgVO.getTitle(), transimissionMsgVO.getContent(), ReHistoryActivity.class, dataBundle);
		} else if ("MER_GOLD_EXCHANGE".equals(type)) {
			//金币消息
			Logger.syncEnabledState();
			// A new bundle carries msgId and myPosition, and the caller's dataBundle is left
			// unchanged.
			Bundle dataBundle1 = new Bundle();
			dataBundle1.putString("msgId", msgid);
			dataBundle1.putInt("myPosition", 0);
			ActivityLauncher.showNotification(context, transimissionMsgVO.getTitle(), transimissionMsgVO.getContent(), ExchangeListActivity.class, dataBundle1);
		} else if ("MER_GIFT_BAG_EXCHANGE".equals(type)) {
			//大礼包消息
			Logger.syncEnabledState();
			Bundle dataBundle1 = new Bundle();
			dataBundle1.putInt("myPosition", 1);
			dataBundle1.putString("msgId", msgid);
			ActivityLauncher.showNotification(context, transimissionMsgVO.getTitle(), transimissionMsgVO.getContent(), ExchangeListActivity.class, dataBundle1);
		} else {
			Logger.syncEnabledState();
			ActivityLauncher.showNotification(context, transimissionMsgVO.getTitle(), transimissionMsgVO.getContent(), SplashActivity.class, dataBundle);
		}
	}

	/**
	 * Acts only on MER_PRIVILEGE_MODIFY: it saves isUpdateAuthority as false, then starts
	 * DialogActivity with the message id. FLAG_ACTIVITY_NEW_TASK is needed because a receiver's
	 * context is not an Activity.
	 */
	static void showPrivilegeDialog(Context context, String msgid, String type) {
		if ("MER_PRIVILEGE_MODIFY".equals(type)) {
			com.sellevik.merchant.widgets.AppUtils.saveBooleanPref(context, "isUpdateAuthority", false);
			Intent intent = new Intent(context, DialogActivity.class);
			intent.putExtra("msgId", msgid);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
