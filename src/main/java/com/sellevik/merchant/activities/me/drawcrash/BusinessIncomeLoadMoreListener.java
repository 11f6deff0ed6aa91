/*
 * Loads the next page of the settlement list when the list view starts a load-more. curPage is
 * incremented before it is sent, so the first load-more after page 1 asks for page 2. NetUtil
 * receives the activity's list and datas, and a CashListCallback reports when no more records come
 * back.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import com.sellevik.merchant.bean.CashListBean;
import com.sellevik.merchant.net.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 *加载更多
 */
final class BusinessIncomeLoadMoreListener implements zrc.widget.ZrcListView.OnStartListener {
	
	final BusinessIncomeActivity activity;
	
	BusinessIncomeLoadMoreListener(BusinessIncomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onStart() {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("page", ++activity.curPage + ""));
		params.add(new BasicNameValuePair("type", activity.type + ""));
		NetUtil.queryDataByParamsWithGet(activity.mContext, activity.url,
				activity.list, activity.datas, CashListBean.class, "",
				true, params, true, new CashListCallback(this));
	}
}
