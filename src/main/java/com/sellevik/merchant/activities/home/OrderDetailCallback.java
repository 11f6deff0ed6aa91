/*
 * Receives the result of the order detail request for OrderDetailActivity and writes straight into
 * its package-private fields. On success it stores the order, fills the header texts, inflates one
 * item_order_good row per sub-order into itemContainer and reveals the content; on failure it
 * shows the retry tip and hides the content.
 */
package com.sellevik.merchant.activities.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.OrderDetailVO;
import com.sellevik.merchant.bean.OrderSubItemVO;
import com.sellevik.merchant.util.MerchantApi;
import com.sellevik.merchant.net.NetUtil.FinishCallback;

import java.util.List;

/**
 * 订单详情回调
 *
 */
final class OrderDetailCallback implements FinishCallback {
	private OrderDetailActivity activity;

	OrderDetailCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart(int startFlag) {
	}

	@Override
	public final void onSuccess(Object object) {
		OrderDetailVO orderDetailVO = (OrderDetailVO) object;
		// 来源标记为0时，订单数量缓存减1
		if (activity.sourceFlag == 0) {
			int oldCount = MerchantApi.getOrderCount(activity.context);
			MerchantApi.setOrderCount(activity.context, oldCount - 1);
		}

		activity.orderDetail = orderDetailVO;

		List<OrderSubItemVO> list = orderDetailVO.getSubOrders();
		// count stays 0 for a null or empty list, which both labels the header with 0 and skips
		// the row loop below.
		int count = 0;
		if (list != null && list.size() > 0) {
			activity.subItemCountText.setText("菜单详情（" + list.size() + "）");
			count = list.size();
		} else {
			activity.subItemCountText.setText("菜单详情（" + 0 + "）");
		}

		activity.totalFeeText.setText(orderDetailVO.getPrice() + "元");
		activity.deskNoText.setText("桌号 " + orderDetailVO.getStringExt1());
		activity.phoneText.setText(orderDetailVO.getMobileNumber());
		activity.timeText.setText(orderDetailVO.getCreateTime());
		activity.orderNoText.setText(orderDetailVO.getOrderNumber());
		activity.remarkText.setText(orderDetailVO.getRemark());
		for (int i = 0; i < count; i++) {
			LinearLayout container = activity.itemContainer;
			OrderSubItemVO itemVO = list.get(i);
			// Inflated without a parent, then added to the container; rows follow the list order,
			// which onActivityResult depends on.
			View view = LayoutInflater.from(activity.context).inflate(
					R.layout.item_order_good, null);
			TextView nameText = (TextView) view
					.findViewById(R.id.text_good_name);
			TextView numText = (TextView) view.findViewById(R.id.text_good_num);
			TextView feeText = (TextView) view.findViewById(R.id.text_good_fee);
			nameText.setText(itemVO.getProductName());
			numText.setText((itemVO.getProductNumber()) + "份");
			feeText.setText(itemVO.getPrice() + "元");
			container.addView(view);
		}

		// GONE rather than INVISIBLE so the tip takes no space once the content is shown.
		activity.errorTip.setVisibility(View.GONE);
		activity.rootView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onFail(int errorCode, String message) {
		// Content is hidden again so stale or partial values are not shown beside the tip.
		activity.errorTip.setVisibility(View.VISIBLE);
		activity.rootView.setVisibility(View.INVISIBLE);
	}
}
