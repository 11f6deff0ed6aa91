/*
 * Posts update notifications through the system NotificationManager fetched from
 * BaseApplication.b() at construction. showInstallNotification posts an auto-cancelling notice
 * whose tap opens the APK at path with the package-archive type. showNotification only builds a
 * download-progress notification with a custom layout. It is posted when passed to update, which
 * sets the percentage and cancels it once progress equals target.
 */
package com.sellevik.merchant.common.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.fcuh.merchant.R;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.util.RandomHolder;

import java.io.File;

public class UpdateNotificationManager {
	private static UpdateNotificationManager instance;

	private NotificationManager notificationManager;

	public UpdateNotificationManager() {
		this.notificationManager = (NotificationManager) BaseApplication.b()
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public static synchronized UpdateNotificationManager getInstance() {
		if (instance == null) {
			instance = new UpdateNotificationManager();
		}
		return instance;
	}

	/**
	 * 显示安装提醒
	 * 
	 * @param context
	 * @param appName
	 * @param msg
	 * @param path
	 */
	public void showInstallNotification(Context context, String appName,
			String msg, String path) {
		Notification notification = new Notification(R.drawable.btn_user_feedback, msg,
				System.currentTimeMillis());
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(new File(path)),
				"application/vnd.android.package-archive");
		// NEW_TASK lets the install screen start from a non-Activity context.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The request code is the app_name resource id; FLAG_UPDATE_CURRENT reuses a matching
		// PendingIntent and replaces its extras.
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				R.string.app_name, i, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, appName, msg, contentIntent);
		// Send the notification with a random id.
		notificationManager.notify(RandomHolder.random.nextInt(9999),
				notification);
	}

	/**
	 * 下载进度显示
	 * 
	 * @return
	 */
	public Notification showNotification() {
		Notification notification = new Notification(R.drawable.ic_launcher,
				"下载", System.currentTimeMillis());
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.contentView = new RemoteViews(BaseApplication.b()
				.getPackageName(), R.layout.layout_update_notification);
		notification.contentIntent = PendingIntent.getActivity(BaseApplication
				.b(), R.string.app_name, new Intent(),
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentView.setTextViewText(R.id.tv_title, "下载进度");
		return notification;
	}

	public void update(Notification notification, long progress, long target) {
		// Example: progress 512 of target 2048 gives 512 / 2048 × 100 = 25 on a 0–100 bar.
		notification.contentView.setProgressBar(R.id.progress_bar, 100,
				(int) ((float) progress / (float) target * 100), false);
		// A fixed id of 1989 means each call replaces the same notification.
		notificationManager.notify(1989, notification);
		// Cancelled only on exact equality, after the final notify.
		if (progress == target) {
			notificationManager.cancel(1989);
		}
	}
}
