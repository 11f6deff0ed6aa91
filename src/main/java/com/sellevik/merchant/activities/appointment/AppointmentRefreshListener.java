/*
 * Pull-to-refresh handler for the appointment search list. It resets paging to page 1, re-sends
 * the current keyword and status, and lets AppointmentRefreshCallback replace the list from the
 * reply.
 */
package com.sellevik.merchant.activities.appointment;

import com.sellevik.merchant.bean.AppointmentList;
import com.sellevik.merchant.net.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

final class AppointmentRefreshListener implements ZrcListView.OnStartListener {
	final SearchAppointmentActivity activity;

	AppointmentRefreshListener(SearchAppointmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		// This reset also makes the next load-more pull ask for page 2.
		activity.page = 1;
		List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
		paramList.add(new BasicNameValuePair("search_keyword", activity.getKeyword()));
		paramList.add(new BasicNameValuePair("page", activity.page + ""));
		paramList.add(new BasicNameValuePair("status", activity.status + ""));
		paramList.add(new BasicNameValuePair("page_size", "20"));
		// A new callback is made for each request, and it reaches the activity through this
		// listener's activity field.
		NetUtil.queryObjectByGet(activity.mContext, "", activity.requestUrl, paramList,
				AppointmentList.class, new AppointmentRefreshCallback(this));
	}

}
