/*
 * Requests the next page of gold goods when the list asks for more. It uses the activity's shared
 * url, list view, goodsList and current sortType. The parameters match loadGoods except for the
 * page number, and it calls the overload that takes no callback object.
 */
package com.sellevik.merchant.activities.gold;

import com.sellevik.merchant.bean.GoldGoodsBean;
import com.sellevik.merchant.net.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

final class GoldGoodsLoadMoreListener implements ZrcListView.OnStartListener {
	
	GoldGoodsLoadMoreListener(GoldGoodsActivity activity) {
		this.activity = activity;
		
	}
	@Override
	public final void onStart() {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
		// Pre-increment stores the new page before sending: pageNumber 1 becomes 2 and page=2 is
		// requested. A refresh sets it back to 1.
		String pnumber = String.valueOf(++activity.pageNumber);
		String pnumberPar = new StringBuilder(pnumber).toString();
		params.add(new BasicNameValuePair("page", pnumberPar));
		params.add(new BasicNameValuePair("pageSize", "15"));
		params.add(new BasicNameValuePair("isRecommend", "0"));
		String stype = String.valueOf(activity.sortType);
		String styledPar = new StringBuilder(stype).toString();
		params.add(new BasicNameValuePair("isSell", styledPar));
		params.add(new BasicNameValuePair("keyword", ""));
		NetUtil.queryDataByParams(activity.context, activity.url, activity.listView, 
				activity.goodsList, GoldGoodsBean.class, "", false, params, true);
	}
	
	private GoldGoodsActivity activity;
	
}
