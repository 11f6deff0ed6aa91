/*
 * Runs when the gold-goods status confirm dialog is answered; cancel does nothing. Confirm sends
 * the item's id and the opposite sale status to the server and hands the reply to a
 * GoldGoodsStatusCallback. The chosen status is also written to the parent adapter's shared status
 * field. That callback later reads this field to decide how to redraw the row.
 */
package com.sellevik.merchant.adapter;

import com.sellevik.merchant.bean.GoldGoodsBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.widgets.dialog.DialogCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class GoldGoodsConfirmListener implements DialogCallback {
	private final GoldGoodsBean bean;
	private GoldGoodsToggleClickListener parent;
	private final GoldGoodViewHolder holder;

	GoldGoodsConfirmListener(GoldGoodsToggleClickListener parent, GoldGoodViewHolder holder, GoldGoodsBean bean) {
		this.parent = parent;
		this.holder = holder;
		this.bean = bean;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onConfirm() {
		List<BasicNameValuePair> paramList = new ArrayList<>();
		paramList.add(new BasicNameValuePair("id", String.valueOf(this.bean.getId())));

		// An isSell of 1 requests status 2, and any other value requests 1, so each confirm asks
		// for the reverse of the bean's current state.
		if (bean.getIsSell() == 1) {
			paramList.add(new BasicNameValuePair("status", "2"));
			parent.adapter.status = 2;
		} else {
			paramList.add(new BasicNameValuePair("status", "1"));
			parent.adapter.status = 1;
		}

		String requestURL = "https://api.shop.example/Api/Merchant/doGoldGoodsStatus";
		NetUtil.queryObject(this.parent.adapter.mContext, "正在加载",requestURL, false, paramList, new GoldGoodsStatusCallback(parent,this.bean, this.holder));
	}
}
