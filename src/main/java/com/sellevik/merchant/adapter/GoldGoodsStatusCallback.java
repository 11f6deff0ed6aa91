/*
 * Applies the server's reply to a gold-goods status change. A failure shows the message as a
 * toast. On success it sets the bean's isSell, the row's status text, toggle label and toggle
 * background, then refreshes the whole list.
 */
package com.sellevik.merchant.adapter;

import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.GoldGoodsBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;

final class GoldGoodsStatusCallback implements NetUtil.FinishCallback {
	private final GoldGoodsBean bean;
	private GoldGoodsToggleClickListener parent;
	private final GoldGoodViewHolder holder;

	GoldGoodsStatusCallback(GoldGoodsToggleClickListener parent, GoldGoodsBean bean,GoldGoodViewHolder holder) {
		this.parent = parent;
		this.bean = bean;
		this.holder = holder;

	}

	@Override
	public void onFail(int resourceCode, String message) {
		DialogUtil.showToast(this.parent.adapter.mContext, message);
	}

	@Override
	public void onStart(int resourceCode) {
	}

	@Override
	public void onSuccess(Object result) {
		// The result object is not read. The status the confirm step stored on the adapter decides
		// the outcome: 1 means listed, and any other value means unlisted with isSell 2.
		if (parent.adapter.status==1) {
			this.bean.setIsSell(1);
			this.holder.status.setText("已上架");
			this.holder.toggle.setText("下架");
			this.holder.toggle.setBackgroundResource(R.drawable.shape_rectangle_green);
		}else {
			this.holder.status.setText("已下架");   
			this.holder.toggle.setText("上架");
			this.holder.toggle.setBackgroundResource(R.drawable.shape_rectangle_red);
			this.bean.setIsSell(2);
		}
		this.parent.adapter.notifyDataSetChanged();
	}
}
