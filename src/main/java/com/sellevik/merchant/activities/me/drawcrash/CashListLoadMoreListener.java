/*
 * Starts a load-more request for the cash list when the list view asks for more. It sends the next
 * page number and the list type as GET parameters and hands the result to
 * CashListLoadMoreCallback.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import com.sellevik.merchant.bean.CashListBean;
import com.sellevik.merchant.net.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

final class CashListLoadMoreListener implements ZrcListView.OnStartListener {

	/**
	 * Package-visible so that CashListLoadMoreCallback can reach the activity's views through this
	 * listener.
	 */
	final CashListActivity activity;
	
	CashListLoadMoreListener(CashListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// page is raised before the request, so the value sent is the next page; with page at 1,
		// the request carries page=2.
		activity.page++;
		String tempPage = String.valueOf(activity.page) + "";
		params.add(new BasicNameValuePair("page", tempPage));
		String tempType = String.valueOf(activity.listType) + "";
		params.add(new BasicNameValuePair("type", tempType));
		NetUtil.queryDataByParamsWithGet(activity.mContext, activity.listUrl,
				activity.listView, activity.cashList, CashListBean.class,
				null, true, params, true, new CashListLoadMoreCallback(this));
	}
}

// 上拉加载更多
