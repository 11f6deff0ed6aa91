/*
 * Requests the next page of settlement records for load-more, sending page and type as GET
 * parameters. NetUtil receives the list view and cashList, and it handles the results.
 */
package com.sellevik.merchant.activities.general;

import com.sellevik.merchant.bean.CashListBean;
import com.sellevik.merchant.net.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

final class SettlementLoadMoreListener implements ZrcListView.OnStartListener {
	
	private SettlementIncomeActivity activity;
	
	SettlementLoadMoreListener(SettlementIncomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onStart() {
		try {
			List<BasicNameValuePair> parames = new ArrayList<BasicNameValuePair>();
			// The page counter is advanced first. If a later step throws, the catch below leaves
			// the counter at its advanced value.
			activity.page = activity.page + 1;
			parames.add(new BasicNameValuePair("page", String.valueOf(activity.page)));
			// type is sent on every page, so pages from the same activity all belong to one type.
			parames.add(new BasicNameValuePair("type", String.valueOf(activity.type)));
			NetUtil.queryDataByParamsWithGet(activity.mContext, activity.url,
					activity.listView, activity.cashList, CashListBean.class, null, true,
					parames, true);
		} catch (Exception e) {
		}
	}

}
