/*
 * Shows the merchant's current orders in a list with pull-to-refresh and load-more, plus buttons
 * for search, history and retrying after a failed or empty load. Many views and the context are
 * static fields that each onCreate reassigns, and the static loadFirstPage and showTip read them.
 * loadFirstPage fetches page 1 into the orders list that backs the adapter. onResume copies the
 * total fee of a pendingOrder set elsewhere into the row at position. A Timer runs adapter tasks
 * every second while the activity is resumed and is cancelled in onPause.
 */
package com.sellevik.merchant.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.home.HistoryOrderActivity;
import com.sellevik.merchant.activities.home.SearchOrderActivity;
import com.sellevik.merchant.adapter.OrderListAdapter;
import com.sellevik.merchant.bean.OrderVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.StatisticsManager;
import com.sellevik.merchant.widgets.AppUtils;
import com.sellevik.merchant.widgets.PullRefreshHelper;
import com.sellevik.merchant.widgets.TipPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import launcher.ActivityLauncher;
import org.apache.http.message.BasicNameValuePair;
import zrc.widget.ZrcListView;

public class OrderActivity extends Activity implements View.OnClickListener {
	static ZrcListView listView;
	private static RelativeLayout titleBar;

	static LinearLayout noNetworkLayout;
	static LinearLayout noDataLayout;
	private TextView searchHint;
	private TextView titleText;
	private ImageButton historyButton;
	private LinearLayout searchLayout;
	private RelativeLayout backLayout;
	static Context context;
	private static TipPopup tipPopup;
	private Button refreshButton;
	Handler handler;

	public static OrderVO pendingOrder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
		context = this;
		setContentView(R.layout.activity_order);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		handler = new Handler();
		tipPopup = new TipPopup(context);

		titleBar = (RelativeLayout) this.findViewById(R.id.title_bar);
		noDataLayout = (LinearLayout) this.findViewById(R.id.text_no_data_tip);
		noDataLayout.setOnClickListener(this);
		noNetworkLayout = (LinearLayout) this.findViewById(R.id.layout_no_network);
		refreshButton = (Button) this.findViewById(R.id.tv_refresh_upload);
		refreshButton.setOnClickListener(this);
		noNetworkLayout.setVisibility(View.GONE);
		noNetworkLayout.setOnClickListener(this);
		searchHint = (TextView) this.findViewById(R.id.tv_order_searchhint);
		titleText = (TextView) this.findViewById(R.id.tv_order_title);
		historyButton = (ImageButton) this.findViewById(R.id.btn_his_order);
		historyButton.setOnClickListener(this);
		searchLayout = (LinearLayout) this.findViewById(R.id.btn_search);
		searchLayout.setOnClickListener(this);
		backLayout = (RelativeLayout) this.findViewById(R.id.btn_back);
		backLayout.setOnClickListener(this);
		// A missing "user_type" preference counts as "CY". Only "MRSPA" hides the history button
		// and changes the search hint and title.
		String type = AppUtils.getStringPref(context, "user_type", "CY");

		if (type.equals("MRSPA")) {
			historyButton.setVisibility(View.GONE);
			searchHint.setText("输入手机号");
			titleText.setText("订单");
		}

		listView = (ZrcListView) this.findViewById(R.id.dataList);
		historyUrl = "https://api.shop.example/v2/order/history";
		
		OrderRefreshListener refreshListener = new OrderRefreshListener(this);
		OrderLoadMoreListener loadMoreListener = new OrderLoadMoreListener(this);
		PullRefreshHelper.setup(context, listView, refreshListener, loadMoreListener);
		orders = new ArrayList<OrderVO>();
		OrderListAdapter adapter = new OrderListAdapter(context, orders, 1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OrderItemClickListener(this));
		// refresh() starts the first load at once, before the timer below is created.
		listView.refresh();
		timer = new Timer();
		// onResume, which runs right after onCreate, reuses this timer for its own task; onPause
		// cancels the one held in the field.
		timer.scheduleAtFixedRate(new DelayedAdapterTask(this), 1000L, 1000L);
	}
	private Timer timer;
	int page;
	List<OrderVO> orders;

	
	int position;

	String historyUrl;
	@Override
	protected void onPause() {
		super.onPause();
		// Cancelling and nulling the timer stops its tasks while the activity is paused and lets
		// onResume create a fresh one.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (timer == null) {
			timer = new Timer();
		}
		// The first run comes after 100 ms, then one every second. After a pause, the new timer
		// carries only PollAdapterTask, so DelayedAdapterTask runs only on the timer created in
		// onCreate.
		timer.scheduleAtFixedRate(new PollAdapterTask(this), 100L, 1000L);
		// pendingOrder is applied once and then cleared. position must index an existing row of
		// orders, or orders.get throws IndexOutOfBoundsException.
		if (orders != null && pendingOrder != null) {
			orders.get(position).setTotalFee(pendingOrder.getTotalFee());

			((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
			pendingOrder = null;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_no_network:
			// Unlike the refresh button below, tapping this layout while still offline does
			// nothing at all.
			if (NetUtil.isNetworkConnected(context)) {
				noNetworkLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				listView.setRefreshFail("加载失败");
				listView.refresh();
			}
			break;
		case R.id.tv_refresh_upload:
			if (NetUtil.isNetworkConnected(context)) {
				noNetworkLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				listView.setRefreshFail("加载失败");
				listView.refresh();
			} else {
				DialogUtil.showToast(context, "检查网络");
			}
			break;
		case R.id.btn_his_order:
			ActivityLauncher.startActivity(context, HistoryOrderActivity.class,
					null);
			StatisticsManager.getInstance().reportEvent(context,
					"order_history", "");
			// falls through to refresh the list
		case R.id.text_no_data_tip:
			noDataLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.refresh();
			break;
		case R.id.btn_search:
			Bundle bundle = new Bundle();
			// Status 1 is the same value loadFirstPage sends as its status parameter.
			bundle.putInt("status", 1);
			ActivityLauncher.startActivity(context, SearchOrderActivity.class,
					bundle);
			StatisticsManager.getInstance().reportEvent(context,
					"order_search", "");
			break;
		case R.id.btn_back:
			finish();
			break;
		}
	}

	
	static {
		Boolean.valueOf(false);
	}

	static void loadFirstPage(OrderActivity activity) {
		// Always restarts from page 1 with 15 orders per page, status 1 and dishesOnly 1. The
		// params go to NetUtil with historyUrl, the list view, the shared orders list and
		// OrderNetCallback.
		activity.page = 1;
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("dishesOnly", "1"));
		params.add(new BasicNameValuePair("page", new StringBuilder(String
				.valueOf(activity.page)).toString()));
		params.add(new BasicNameValuePair("pageSize", "15"));
		params.add(new BasicNameValuePair("status", "1"));
		NetUtil.queryDataByParams(context, activity.historyUrl, listView,
				activity.orders, OrderVO.class, null, true, params, false,
				new OrderNetCallback());
	}

	
	public static void showTip(String tip) {
		// Any popup still showing is dismissed before a new one replaces it. The method uses the
		// static context and titleBar, so an OrderActivity must have run onCreate before it is
		// called.
		if (tipPopup != null && tipPopup.isShowing())
			tipPopup.dismiss();
		tipPopup = new TipPopup(context);
		tipPopup.setListener(new OrderRefreshCallback());
		tipPopup.setTipMessage(tip);
		tipPopup.showBelow(titleBar);
	}

}
