/*
 * Pull-to-refresh handler for SearchActivity. It resets paging and requests page 1 through NetUtil
 * with the same keyword, status and page size that the load-more handler sends.
 */
package com.sellevik.merchant.activities;

import com.sellevik.merchant.net.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class SearchRefreshListener implements zrc.widget.ZrcListView.OnStartListener {
	private SearchActivity activity;

	SearchRefreshListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		// Resetting the shared counter here means the next load-more pull continues from page 2.
		this.activity.page = 1;
		List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
		paramList.add(new BasicNameValuePair("search_keyword", activity.getSearchText()));
		paramList.add(new BasicNameValuePair("page", "1"));
		paramList.add(new BasicNameValuePair("status", activity.status + ""));
		paramList.add(new BasicNameValuePair("page_size", "20"));
		// Apart from the page value, only the final flag differs from the load-more call: false
		// here, true there.
		NetUtil.queryDataByParamsWithGet(activity.context, activity.keyword,activity.dataList,
				activity.results, this.activity.itemClass, null, true, paramList, false);
	}
	
}
