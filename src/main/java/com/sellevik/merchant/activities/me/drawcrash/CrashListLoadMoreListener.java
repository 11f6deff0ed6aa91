/*
 * Asks for the next page of CrashList records when the list requests more. It sends only the page
 * number and passes no result callback.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import com.sellevik.merchant.bean.CashListBean;
import com.sellevik.merchant.net.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

final class CrashListLoadMoreListener implements ZrcListView.OnStartListener {

	private CrashList activity;

	CrashListLoadMoreListener(CrashList activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// page is raised first, so with page at 2 the request carries page=3.
		activity.page++;
		String tempPage = String.valueOf(activity.page) + "";
		params.add(new BasicNameValuePair("page", tempPage));
		NetUtil.queryDataByParams(activity.context, activity.listUrl,
				activity.listView, activity.cashList, CashListBean.class, null,
				true, params, true);
	}
}
