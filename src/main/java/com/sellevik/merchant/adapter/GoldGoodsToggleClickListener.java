/*
 * Opens a confirm dialog when a gold-goods row's toggle is tapped. It passes itself, the row
 * holder and the bean to the listener that sends the change.
 */
package com.sellevik.merchant.adapter;

import android.view.View;

import com.sellevik.merchant.bean.GoldGoodsBean;
import com.sellevik.merchant.widgets.dialog.ConfirmDialog;

final class GoldGoodsToggleClickListener implements View.OnClickListener {
	private final GoldGoodViewHolder holder;
	private final GoldGoodsBean bean;
	/**
	 * Read by the confirm listener and the status callback for the context and the shared status
	 * field.
	 */
	GoldGoodListAdapter adapter;

	GoldGoodsToggleClickListener(GoldGoodListAdapter adapter,GoldGoodViewHolder holder, GoldGoodsBean bean) {
		this.adapter=adapter;
		this.holder = holder;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		ConfirmDialog.showConfirmDialog(adapter.mContext, "金币产品上下架修改", "确定修改？",
				new GoldGoodsConfirmListener(this, this.holder, this.bean));
	}
}
