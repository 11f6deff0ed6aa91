/*
 * Reports analytics events through MobclickAgent with a map of network, device and app details;
 * getInstance lazily creates one shared instance.
 */
package com.sellevik.merchant.util;

import android.content.Context;

import launcher.ActivityLauncher;

import com.sellevik.merchant.common.AppUtils;
import com.sellevik.merchant.net.NetUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public final class StatisticsManager {
	
	private static StatisticsManager statisticsManager;
	
	protected StatisticsManager() {
	
	}
	
	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized StatisticsManager getInstance() {
		if (StatisticsManager.statisticsManager == null) {
			StatisticsManager.statisticsManager = new StatisticsManager();
		}
		
		return statisticsManager;
	}

	public static void reportEvent(Context context, String eventId, String action) {
		HashMap<String, String> map = new HashMap<String, String>();
		// APN types 1, 2 and 3 get their own labels, and any other value is reported as no
		// network; getAPNType may be called up to three times.
		map.put("net", NetUtil.getAPNType(context) == 1 ? "WIFI网络"
				: (NetUtil.getAPNType(context) == 2 ? "wap网络"
						: (NetUtil.getAPNType(context) == 3 ? "net网络" : "没有网络")));
		map.put("action", action);
		map.put("imei", ActivityLauncher.getDeviceId());
		map.put("model", android.os.Build.MODEL);
		map.put("version", AppUtils.getVersionName(context));
		map.put("mac", ActivityLauncher.getMacAddress());
		map.put("sdkversion", android.os.Build.VERSION.SDK);
		// Empty when no userid preference is saved.
		map.put("uuid", com.sellevik.merchant.widgets.AppUtils.getStringPref(context, "userid", ""));
		MobclickAgent.onEvent(context, eventId, map);
	}
}
