/*
 * Load-more handler for SearchActivity's pull list. It advances the activity's page counter and
 * asks NetUtil for that page, using the current search text and status, into the activity's shared
 * data list.
 */
package com.sellevik.merchant.activities;

import com.sellevik.merchant.net.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class SearchLoadMoreListener implements zrc.widget.ZrcListView.OnStartListener {
	private SearchActivity activity;

	SearchLoadMoreListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		// The page is raised before the request is built, so after a refresh sets page 1 the first
		// load-more asks for page 2.
		this.activity.page++;
		List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
		paramList.add(new BasicNameValuePair("search_keyword", activity.getSearchText()));
		paramList.add(new BasicNameValuePair("page", this.activity.page + ""));
		paramList.add(new BasicNameValuePair("page_size", "20"));
		paramList.add(new BasicNameValuePair("status", this.activity.status+""));
		NetUtil.queryDataByParamsWithGet(activity.context, activity.keyword,activity.dataList,
				activity.results, this.activity.itemClass, null, true, paramList, true);
	}
}
