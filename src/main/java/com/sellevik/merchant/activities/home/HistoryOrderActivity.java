/*
 * Shows the merchant's history orders in a pull-to-refresh list. onCreate builds the state that
 * the three listener classes read through package-private fields (context, url, listView, orders,
 * page) and then triggers a first refresh, which resets page to 1 and loads the first page into
 * orders. Search opens SearchOrderActivity with the same status 4.
 */
package com.sellevik.merchant.activities.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.fcuh.merchant.R;
import com.sellevik.merchant.adapter.OrderListAdapter;
import com.sellevik.merchant.bean.OrderVO;
import com.sellevik.merchant.util.StatisticsManager;
import com.sellevik.merchant.widgets.PullRefreshHelper;
import launcher.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.ZrcListView;

/**
 * 历史订单
 *
 */
@SuppressWarnings("unchecked")
public class HistoryOrderActivity extends Activity implements OnClickListener{

	ZrcListView listView;
	String url;
	int page;
	Context context;
	private LinearLayout searchButton;
	List<OrderVO> orders;

	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_search:
			bundle = new Bundle();
			bundle.putInt("status", 4);
			ActivityLauncher.start(context, SearchOrderActivity.class, bundle);
			 StatisticsManager.getInstance().reportEvent(context, "order_history_search", "");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		setContentView(R.layout.activity_order_history);
		page = 1;
		searchButton = (LinearLayout) findViewById(R.id.btn_search);
		searchButton.setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		listView = (ZrcListView) findViewById(R.id.dataList);
		
		url = "https://api.shop.example/v2/order/history";
		
		PullRefreshHelper.setup(context,
				listView,
				new HistoryRefreshListener(HistoryOrderActivity.this),
				new HistoryLoadMoreListener(HistoryOrderActivity.this));

		// The adapter and both listeners share this one list and NetUtil fills it in place, so
		// replacing it with a new list would leave the adapter showing the old one.
		orders = new ArrayList<OrderVO>();
		OrderListAdapter adapter = new OrderListAdapter(context, orders, 4);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HistoryItemClickListener(HistoryOrderActivity.this));
		// Runs after the adapter is attached so the first load has a list to fill.
		listView.refresh();
	}
}
