/*
 * Shows one order's details, fetched by order number from the detail endpoint. onCreate hides the
 * content, keeps the order and source flag from the intent, and starts the request;
 * OrderDetailCallback fills the views and reveals them, or shows the error tip, whose tap retries.
 * The edit button opens EditOrderActivity for result with request code 256, and onActivityResult
 * redraws counts, prices and total from the returned order.
 */
package com.sellevik.merchant.activities.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.OrderDetailVO;
import com.sellevik.merchant.bean.OrderSubItemVO;
import com.sellevik.merchant.bean.OrderVO;
import com.sellevik.merchant.common.PhoneCallHelper;
import com.sellevik.merchant.constants.AppConstants;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.StatisticsManager;
import com.sellevik.merchant.net.NetUtil;
import launcher.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 订单详情
 *
 */
@SuppressWarnings("unchecked")
public class OrderDetailActivity extends Activity implements OnClickListener {

	TextView subItemCountText;// 订单商品总数
	TextView totalFeeText;// 订单总额
	TextView deskNoText;// 桌号
	TextView phoneText;// 客户电话
	TextView timeText;// 下单时间
	TextView orderNoText;// 订单编号
	TextView remarkText;// 下单方备注
	LinearLayout itemContainer;// 订单项容器
	/**
	 * Hidden from onCreate until a load succeeds, so half-filled views are not shown.
	 */
	View rootView;
	View errorTip;
	/**
	 * Null until OrderDetailCallback stores the fetched order; while it is null the edit button
	 * only sends its statistics event, and onActivityResult replaces it with the edited copy.
	 */
	OrderDetailVO orderDetail;

	Context context;
	private OrderVO orderVO;
	private Intent intent;
	/**
	 * Read from the intent with -1 when absent; OrderDetailCallback lowers the cached order count
	 * only when it is 0.
	 */
	int sourceFlag;

	private void loadOrderDetail(String orderNumber) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("orderNumber", orderNumber));
		NetUtil.queryObject(context, "正在加载",
				"https://api.shop.example/Api/Order/detail", params, OrderDetailVO.class,
				new OrderDetailCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
			// 订单修改后，返回刷新订单详情
			orderDetail = (OrderDetailVO) data.getSerializableExtra("orderDetailVO");
			OrderDetailVO orderDetailVO = orderDetail;
			// Rows are matched to sub-orders by index and only count and price are rewritten, so
			// this relies on the returned list holding at least as many items, in the same order,
			// as the rows drawn by OrderDetailCallback.
			int count = itemContainer.getChildCount();
			List<OrderSubItemVO> list = orderDetailVO.getSubOrders();
			for (int i = 0; i < count; i++) {
				View view = itemContainer.getChildAt(i);
				TextView numText = (TextView) view
						.findViewById(R.id.text_good_num);
				TextView feeText = (TextView) view
						.findViewById(R.id.text_good_fee);
				numText.setText((list.get(i).getProductNumber()) + "份");
				feeText.setText(list.get(i).getPrice() + "元");
			}
			totalFeeText.setText(orderDetailVO.getPrice() + "元");
		}
	}

	@Override
	public void onClick(View v) {
		OrderDetailVO orderDetailVO;
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_edit_order:
			StatisticsManager.getInstance().reportEvent(context, "order_edit", "");
			orderDetailVO = orderDetail;
			if (orderDetailVO != null) {
				int orderStatus = orderDetailVO.getStatus();
				// 只有未支付的订单，才能编辑菜品
				if (orderStatus == 1) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("orderDetailVO", orderDetailVO);
					// 256 is matched in onActivityResult; any result other than RESULT_OK, such as
					// backing out, leaves the screen unchanged.
					ActivityLauncher.launchForResult(OrderDetailActivity.this,
							EditOrderActivity.class, bundle, 256);
				} else {
					DialogUtil.showToast(context, "只有未支付订单才能编辑");
				}
			}
			break;
		case R.id.tip_net_error:
			// The error tip acts only as a retry for the same order number.
			loadOrderDetail(orderVO.getOrderNumber());
			break;
		case R.id.text_user_phone:
			PhoneCallHelper.getInstance().dial(context, phoneText.getText().toString());
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		setContentView(R.layout.activity_order_detail);
		intent = getIntent();
		orderVO = (OrderVO) intent.getExtras().getSerializable("orderVO");
		sourceFlag = intent.getExtras().getInt(AppConstants.EXTRA_SOURCE_FLAG, -1);

		findViewById(R.id.btn_edit_order).setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		itemContainer = (LinearLayout) findViewById(R.id.item_container);
		subItemCountText = (TextView) findViewById(R.id.text_sub_item_count);
		totalFeeText = (TextView) findViewById(R.id.text_order_total_fee);
		deskNoText = (TextView) findViewById(R.id.text_desk_no);
		phoneText = (TextView) findViewById(R.id.text_user_phone);
		timeText = (TextView) findViewById(R.id.text_order_time);
		orderNoText = (TextView) findViewById(R.id.text_order_no);
		remarkText = (TextView) findViewById(R.id.text_remark);
		rootView = findViewById(R.id.root_view);
		rootView.setVisibility(View.INVISIBLE);

		errorTip = findViewById(R.id.tip_net_error);
		errorTip.setVisibility(View.INVISIBLE);
		errorTip.setOnClickListener(this);
		phoneText.setOnClickListener(this);

		// Views must be looked up before this call because the callback writes to them.
		loadOrderDetail(orderVO.getOrderNumber());
	}

	
}
