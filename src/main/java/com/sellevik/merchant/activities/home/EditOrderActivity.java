/*
 * Lets a merchant change the item counts of one order and submit them. onCreate reads the order
 * passed in the launching intent and, when it has sub-orders, shows them through an
 * OrderItemEditAdapter. On the finish button, onClick reads the edited list back from that
 * adapter, rebuilds the total locally, writes it into the shared orderDetail, and posts only
 * product ids and counts as JSON. SaveOrderCallback later hands orderDetail back to the caller
 * when the save succeeds.
 */
package com.sellevik.merchant.activities.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.adapter.OrderItemEditAdapter;
import com.sellevik.merchant.bean.EditOrderInfoVO;
import com.sellevik.merchant.bean.EditSubOrderInfoVO;
import com.sellevik.merchant.bean.OrderDetailVO;
import com.sellevik.merchant.bean.OrderSubItemVO;
import com.sellevik.merchant.util.StatisticsManager;
import com.sellevik.merchant.net.AsyncHttpRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 *订单商品编辑界面
 */
public class EditOrderActivity extends Activity implements OnClickListener{

	
	/**
	 * Order received from the caller; onClick changes it in place before the save request so
	 * SaveOrderCallback can return the edited copy.
	 */
	OrderDetailVO orderDetail;
	private ListView listView;
	private OrderItemEditAdapter adapter;
	private TextView itemNumText;
	Context context;
	private List<OrderSubItemVO> orderItems;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
			
		case R.id.btn_finish:
			// The adapter exists only when the order had sub-orders, so an empty order just closes
			// the screen without any request; this check also keeps listView, which is set in the
			// same branch, from being used while null.
			if (adapter == null) {
				finish();
				break;
			}
			if (adapter.getIsadd()&&adapter.getIsdelete()) {
				StatisticsManager.getInstance().reportEvent(context, "order_add", "");
				StatisticsManager.getInstance().reportEvent(context, "order_delete", "");
			}else if (adapter.getIsadd()) {
				StatisticsManager.getInstance().reportEvent(context, "order_add", "");
			}
			if (adapter.getIsdelete()) {
				StatisticsManager.getInstance().reportEvent(context, "order_delete", "");
			}
			// 获取修改过后的订单项
			OrderItemEditAdapter adapter = (OrderItemEditAdapter) listView
					.getAdapter();
			// This local adapter shadows the field; it is the same one set in onCreate.
			List<OrderSubItemVO> subItemVOs = adapter.getSubItemVOs();

			// 组织要提交的数据
			EditOrderInfoVO editOrderInfoVO = new EditOrderInfoVO();
			editOrderInfoVO.setOrderNumber(orderDetail.getOrderNumber());

			List<EditSubOrderInfoVO> editSubOrderInfoVOs = new ArrayList<EditSubOrderInfoVO>();

			// 重新计算总额, 并将新的商品数据添加到请求中
			double totalFee = 0.0f;
			// Only product id and count go into the request; price is read just to rebuild the
			// total, for example 2 × 12.5 plus 1 × 8 gives totalFee 33.0.
			for (int i = 0; i < subItemVOs.size(); i++) {
				OrderSubItemVO subItemVO = subItemVOs.get(i);
				EditSubOrderInfoVO editSubOrderInfoVO = new EditSubOrderInfoVO();
				editSubOrderInfoVO.setProductId(subItemVO.getProductId());

				double price = subItemVO.getPrice();

				//订单信息
				editSubOrderInfoVO.setProductNumber(subItemVOs.get(i).getProductNumber());
				editSubOrderInfoVOs.add(editSubOrderInfoVO);

				totalFee += price * subItemVO.getProductNumber();
			}
			editOrderInfoVO.setList(editSubOrderInfoVOs);

			Gson gson = new Gson();
			String order = gson.toJson(editOrderInfoVO,editOrderInfoVO.getClass());

			//更新本地订单的总额和订单项
			orderDetail.setPrice(totalFee);
			// The edited list replaces the sub-orders so the detail screen can redraw its rows and
			// total from this object when it gets it back.
			orderDetail.setSubOrders(subItemVOs);

			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("order", order));

			// Posts the JSON as the single field order; the screen stays open until
			// SaveOrderCallback finishes it on a zero returnCode.
			new AsyncHttpRequest(context, "保存中", "https://api.shop.example/Api/Order/modify", params, new SaveOrderCallback(this)).start();;
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_order);
		context=this;
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_finish).setOnClickListener(this);
		// Throws if the intent carries no extras; the launch in OrderDetailActivity puts the order
		// under this key.
		orderDetail = (OrderDetailVO) getIntent().getExtras().getSerializable("orderDetailVO");

		orderItems = orderDetail.getSubOrders();
		if (orderItems != null && orderItems.size() > 0) {
			listView =  (ListView) findViewById(R.id.order_items_list);
			adapter = new OrderItemEditAdapter(context, orderItems);
			listView.setAdapter(adapter);
		}
		itemNumText = ((TextView) findViewById(R.id.text_item_num));
		// orderItems may be null here when the order has no sub-orders.
		itemNumText.setText("菜单详情（" + (orderItems == null ? 0 : orderItems.size()) + "）");
	}
}
