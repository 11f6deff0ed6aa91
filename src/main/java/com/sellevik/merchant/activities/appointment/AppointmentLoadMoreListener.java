/*
 * Load-more handler for the appointment search list. It moves to the next page and fetches it as
 * an AppointmentList, and AppointmentLoadMoreCallback appends the returned rows to the activity's
 * list.
 */
package com.sellevik.merchant.activities.appointment;

import com.sellevik.merchant.bean.AppointmentList;
import com.sellevik.merchant.net.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

final class AppointmentLoadMoreListener implements ZrcListView.OnStartListener {
	final SearchAppointmentActivity activity;

	AppointmentLoadMoreListener(SearchAppointmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		// The search and refresh paths both set page to 1, so the first pull handled here requests
		// page 2, the next page 3.
		activity.page++;
		List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
		paramList.add(new BasicNameValuePair("search_keyword", activity.getKeyword()));
		paramList.add(new BasicNameValuePair("page", activity.page + ""));
		paramList.add(new BasicNameValuePair("status", activity.status + ""));
		paramList.add(new BasicNameValuePair("page_size", "20"));
		NetUtil.queryObjectByGet(activity.mContext, "", activity.requestUrl, paramList,
				AppointmentList.class, new AppointmentLoadMoreCallback(this));
	}

}
