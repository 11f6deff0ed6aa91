/*
 * Handles a tap on the minus control for one order item. It refuses the decrease when the whole
 * order holds exactly one portion. Otherwise it lowers a positive count by one and updates the
 * text, and it switches the add icon when the count leaves the item's maximum. At zero it hides
 * the minus icon and the count.
 */
package com.sellevik.merchant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.OrderSubItemVO;
import com.sellevik.merchant.util.DialogUtil;

/**
 * 减号点击事件
 */

final class RemoveProductClickListener implements View.OnClickListener {
	private OrderItemEditAdapter adapter;
	private final int position;
	private final TextView countView;
	private final OrderSubItemVO vo;
	private final ImageView addIcon;
	private final ImageView minusIcon;

	RemoveProductClickListener(OrderItemEditAdapter adapter, OrderSubItemVO vo, int position, TextView countView,
                               ImageView addIcon, ImageView minusIcon) {
		this.adapter=adapter;
		this.vo = vo;
		this.position = position;
		this.countView = countView;
		this.addIcon = addIcon;
		this.minusIcon = minusIcon;
	}

	@Override
	public final void onClick(View view) {
		adapter.setIsdelete(true);

		int productionNum = vo.getProductNumber();

		// 最后一份不可再减

		int i = 0;
		int j = 0;
		// Counts items with one portion (j) and with zero (i), stopping at the first item that has
		// more. For counts [0, 1, 0], j is 1 and i is 2, which equals size minus 1, so the toast
		// shows; for [2, 0] the loop stops at once and the decrease goes ahead.
		for (int h = 0; h < adapter.orderItemVOs.size(); h++) {
			if (adapter.orderItemVOs.get(h).getProductNumber() > 1) {
				break;
			}
			if (adapter.orderItemVOs.get(h).getProductNumber() == 1) {
				j = j + 1;
			} else if (adapter.orderItemVOs.get(h).getProductNumber() == 0) {
				i = i + 1;
			}
		}

		if (j == 1 && i == adapter.orderItemVOs.size() - 1) {
			DialogUtil.showToast(adapter.context, "最后一份不可再减");
		} else if (productionNum > 0) {

			OrderSubItemVO itemVO = adapter.orderItemVOs.get(position);
			productionNum -= 1;
			itemVO.setProductNumber(productionNum);

			countView.setText(productionNum + "份");

			// The check uses the count before decrementing. With a maximum of 3, going from 3 to 2
			// changes the add icon.
			if (productionNum + 1 == adapter.maxList.get(position)) {
				addIcon.setImageResource(R.drawable.btn_add_x);// 变成x
			}

			if (productionNum == 0) {

				minusIcon.setVisibility(View.INVISIBLE);
				countView.setVisibility(View.INVISIBLE);
			}
		}
	}

}
