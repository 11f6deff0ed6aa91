/*
 * Handles a tap on the plus control for one order item. It flags the adapter as adding, then
 * raises the count by one. The new count is stored on the adapter's item at this position and
 * shown with the 份 suffix.
 */
package com.sellevik.merchant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellevik.merchant.bean.OrderSubItemVO;

/**
 * 加号点击事件
 * 
 * 
 */
final class AddProductClickListener implements View.OnClickListener {
	private OrderItemEditAdapter adapter;
	private final ImageView icon;
	private final int position;
	private final TextView countView;
	private final OrderSubItemVO vo;

	AddProductClickListener(OrderItemEditAdapter adapter, OrderSubItemVO vo, ImageView icon, TextView countView,
                            int position) {
		this.adapter=adapter;
		this.vo = vo;
		this.icon = icon;
		this.countView = countView;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		adapter.setIsadd(true);

		int productionNum = vo.getProductNumber();
		// 当总数为0时，图标、字号显示
		if (productionNum == 0) {
			icon.setVisibility(View.VISIBLE);
			countView.setVisibility(View.VISIBLE);
		}
		OrderSubItemVO itemVO = adapter.orderItemVOs.get(position);
		productionNum += 1;
		itemVO.setProductNumber(productionNum);
		countView.setText(productionNum + "份");
	}

}
