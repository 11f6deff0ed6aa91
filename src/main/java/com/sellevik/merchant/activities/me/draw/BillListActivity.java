/*
 * History list of rebate invoice requests with pull-to-refresh. initView builds an empty list
 * backed by billList, attaches the adapter, the item-click and refresh listeners, and sets the
 * history URL. doBusiness then calls loadList, which hands the URL, the list view and the backing
 * list to NetUtil with BillListFinishCallback. Tapping the retry control of the empty, no-network
 * or failure panel hides that panel and loads again.
 */
package com.sellevik.merchant.activities.me.draw;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.adapter.BillListAdapter;
import com.sellevik.merchant.bean.BillListBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.widgets.PullRefreshHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

/**
 * 
 * @ClassName BillListActivity
 * @Action 让利发票申请记录
 */
public class BillListActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The same instance is given to the adapter and to each loadList call.
	 */
	List<BillListBean> billList;
	private TextView titleText;
	private View leftButtonView;
	private Button retryButton;
	LinearLayout noDataLayout;
	LinearLayout noNetworkLayout;
	LinearLayout requestFailureLayout;
	private Context context;
	private TextView emptyText;
	private String url;

	private ZrcListView.OnStartListener pullListener;

	ZrcListView listView;

	/**
	 * Set only through markLoaded.
	 */
	boolean dataLoaded = false;

	@Override
	public int bindLayout() {
		return R.layout.me_activity_bill_list;
	}

	/**
	 * 
	 * 处理业务逻辑，可使用mContext上下文环境处理业务逻辑
	 * 
	 * @param mContext
	 */
	@Override
	public void doBusiness(Context mContext) {
		loadList("正在加载");
	}

	/**
	 * Sends no query parameters; initView must already have set url and listView.
	 */
	final void loadList(String loadMsg) {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		NetUtil.queryDataByParamsWithGet(context, url, listView, billList,
				BillListBean.class, loadMsg, true, params, false,
				new BillListFinishCallback(this));

	}

	/**
	 * Static, so the caller passes the activity whose flag is set.
	 */
	static void markLoaded(BillListActivity activity) {
		activity.dataLoaded = true;
	}

	/**
	 * 初始化发票申请记录列表
	 */
	@Override
	public void initView(View view) {
		titleText = (TextView) findViewById(R.id.tv_title);
		findViewById(R.id.tv_right).setVisibility(View.GONE);
		leftButtonView = findViewById(R.id.btn_left);
		titleText.setText("让利发票申请记录");
		leftButtonView.setOnClickListener(this);
		new Gson();
		context = this;
		noDataLayout = (LinearLayout) findViewById(R.id.bill_records_no_datas);
		noDataLayout.setOnClickListener(this);
		noNetworkLayout = (LinearLayout) findViewById(R.id.bill_records_no_network);
		retryButton = (Button) findViewById(R.id.tv_refresh_upload);

		requestFailureLayout = (LinearLayout) findViewById(R.id.bill_records_request_failure);
		findViewById(R.id.btn_refresh_upload).setOnClickListener(this);
		retryButton.setOnClickListener(this);
		emptyText = (TextView) findViewById(R.id.tv_no_data);
		emptyText.setText("还没有发票申请记录喔!");

		listView = (ZrcListView) findViewById(R.id.crash_List);
		// The list starts hidden, and this class only ever hides it.
		listView.setVisibility(View.GONE);
		billList = new ArrayList<BillListBean>();
		BillListAdapter adapter = new BillListAdapter(context,
				billList);
		listView.setAdapter(adapter);
		listView.refresh();

		// Row taps are handled by a listener bound to this activity.
		listView.setOnItemClickListener(new BillListItemClickListener(this));
		if (billList != null) {
			billList.clear();
		}

		// Must be set before loadList runs.
		url = "https://api.shop.example/v2/invoice/history";
		pullListener = new BillListRefreshListener(this);
		// Registers the pull listener with the list through the shared helper.
		PullRefreshHelper.bind(context, listView, pullListener, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 重新加载数据
		case R.id.tv_refresh_upload:
			noNetworkLayout.setVisibility(View.GONE);
			loadList("正在加载");

			break;
		// Tapping the empty-state panel itself reloads the list.
		case R.id.bill_records_no_datas:
			noDataLayout.setVisibility(View.GONE);
			loadList("正在加载");
			break;
		case R.id.btn_refresh_upload:
			requestFailureLayout.setVisibility(View.GONE);
			loadList("正在加载");
			break;
		case R.id.btn_left:
			finish();
			break;
		default:
			break;
		}
	}
}
