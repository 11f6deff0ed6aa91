/*
 * Shows a paged settlement history list with pull-to-refresh and load-more. initViews binds the
 * layout and click targets, then initData sets the endpoint and hooks the listeners. It creates
 * the backing list, attaches the adapter and starts the first refresh. access$3600 performs that
 * refresh by requesting page 1 into dataList. onClick handles the back button, the retry controls
 * and the empty-state tap, each of which re-runs the refresh.
 */
package com.sellevik.merchant.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fcuh.merchant.R;
import com.sellevik.merchant.adapter.CrashListAdapter;
import com.sellevik.merchant.base.BaseActivity;
import com.sellevik.merchant.bean.CashListBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.widgets.PullRefreshHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

public class HistoryActivity<T> extends BaseActivity implements View.OnClickListener {
	public String url;
	public ZrcListView listView;
	public List<T> dataList;
	public Context context;
	private Button refreshButton;
	public int page;

	/**
	 * Resets page to 1 before building the parameters, so a refresh always starts from the first
	 * page with 15 rows.
	 */
	static void access$3600(HistoryActivity activity) {
		activity.page = 1;
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("page", String.valueOf(activity.page)));
		params.add(new BasicNameValuePair("pageSize", "15"));
		// Results are parsed as CashListBean into dataList, the same list the adapter shows.
		NetUtil.queryDataByParams(activity.context, activity.url, activity.listView, activity.dataList, CashListBean.class, null, true, params, false,
				new HistoryNetCallback(activity));
	}

	@SuppressLint("CutPasteId")
	@Override
	protected final void initViews() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_crash_listview);
		returnButton.setOnClickListener(this);
		noDataLayout = (LinearLayout) findViewById(R.id.text_no_data_tip);
		noDataLayout.setOnClickListener(this);
		noNetworkLayout =(LinearLayout)findViewById(R.id.layout_no_network);
		// uploadButton and refreshButton both resolve to tv_refresh_upload, so they are the same
		// button and share this listener.
		uploadButton = (Button) findViewById(R.id.tv_refresh_upload);
		uploadButton.setOnClickListener(this);
		// The no-network layout starts hidden until a request reports otherwise.
		noNetworkLayout.setVisibility(View.GONE);
		noNetworkLayout.setOnClickListener(this);
		
		
		new Gson();
		context = this;
		
		refreshButton = (Button) findViewById(R.id.tv_refresh_upload);
		View view =findViewById(R.id.view_sort_base_emtityviwe);
		
		refreshButton.setOnClickListener(this);
		listView = (ZrcListView)findViewById(R.id.crash_List);
		
	}
	LinearLayout noNetworkLayout;
	LinearLayout noDataLayout;
	private Button uploadButton;
	@Override
	protected final void initData() {
		url="https://api.shop.example/v2/settlement/get_list";
		HistoryRefreshListener refreshListener = new HistoryRefreshListener(this);
        HistoryLoadMoreListener loadMoreListener = new HistoryLoadMoreListener(this);
        PullRefreshHelper.setup(this.context, listView, refreshListener, loadMoreListener);
		// dataList must exist before the adapter is built, since the adapter is handed this list
		// and refresh fills it.
		dataList=new ArrayList<T>();
		listView.setAdapter(new CrashListAdapter(this, (List<CashListBean>) dataList));
		listView.refresh();

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.bt_base_header_retrurn:
			this.finish();	
			break;
		case R.id.layout_no_network:
			// Tapping the no-network layout retries only when a connection exists; otherwise the
			// tap does nothing.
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
			}else{
				DialogUtil.showToast(context, "检查网络");
			}
			
			break;
		case R.id.text_no_data_tip:
			
			// The empty-state tap refreshes without checking the network first.
			noDataLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.refresh();
			break;
		default:
			break;
		}
	
	}
	
	
	
}
