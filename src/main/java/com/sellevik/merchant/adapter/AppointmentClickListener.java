/*
 * Handles a tap on an appointment row: it first reports an "appointment_enter" event through
 * StatisticsManager, then passes the stored url to PhoneCallHelper.dial, both with the owning
 * adapter's context.
 */
package com.sellevik.merchant.adapter;

import android.view.View;

import com.sellevik.merchant.common.PhoneCallHelper;
import com.sellevik.merchant.util.StatisticsManager;

/**
 * 类名 AppointmentClickListener.java
 * 功能  预约拨号点击监听
 */
final class AppointmentClickListener implements android.view.View.OnClickListener {
	/**
	 * Target handed to PhoneCallHelper.dial on every click; fixed when the listener is built.
	 */
	private final String url;
	private YuYueAdapter adapter;
	
	/**
	 * 构造函数（描述）
	 * @param adapter
	 * @param url
	 */
	AppointmentClickListener(YuYueAdapter adapter, String url) {
		super();
		this.adapter = adapter;
		this.url = url;
	}

	/**
	 * @param v 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		StatisticsManager.getInstance().reportEvent(this.adapter.context, "appointment_enter", "");
		PhoneCallHelper.getInstance().dial(this.adapter.context, this.url);
	}
	
}
