/*
 * Shows the merchant's customer list, fetched page by page with GET requests through NetUtil and
 * drawn by a ConsumerAdapter over one shared ArrayList. initView builds the views, wires
 * pull-to-refresh and load-more through PullRefreshHelper, then calls loadData for page 1, and
 * loadMore asks for each following page. The static helpers take the activity as a parameter and
 * change its fields directly. showFailure swaps the list for a failure panel whose retry button
 * brings it back. The showLoading flag decides whether a page-1 request shows a loading message.
 */
package com.sellevik.merchant.activities.me;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.activities.me.consumer.SearchConsumerActivity;
import com.sellevik.merchant.adapter.ConsumerAdapter;
import com.sellevik.merchant.bean.ConsumerVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.StatisticsManager;
import com.sellevik.merchant.widgets.PullRefreshHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import launcher.ActivityLauncher;
import zrc.widget.ZrcListView;

/**
 * 描述：顾客列表Activity
 */
public class ConsumerActivity extends BaseActivity implements View.OnClickListener{

	LinearLayout noDataLayout;
	LinearLayout noNetworkLayout;
	LinearLayout failureLayout;
	
	TextView noDataText;
	private Button refreshButton;
	private Button retryButton;
	
	ZrcListView consumerList;
	View searchButton;
	List<ConsumerVO> consumers;
	/**
	 * Set in initView before the first request; loadMore reads it too, so no request can be made
	 * before initView runs.
	 */
	String url;
	/**
	 * Page of the last request: loadData resets it to 1 and each loadMore adds 1, so two
	 * load-mores after a load send page 2 then 3, and a refresh starts again at 1.
	 */
	int page;
	/**
	 * When false, loadData passes a null message to NetUtil instead of 正在加载.
	 */
	boolean showLoading = true;
	
	@Override
	public int bindLayout() {
		return R.layout.activity_consumer;
	}

	@Override
	public void initView(View view) {
		url = "https://api.merchant.example/v2/customer/detail";
		
		TextView title = (TextView) view.findViewById(R.id.tv_title);
		title.setText("顾客信息");
		view.findViewById(R.id.tv_right).setVisibility(View.GONE);
		
		noNetworkLayout = (LinearLayout) findViewById(R.id.layout_no_network);
		noNetworkLayout.setVisibility(View.GONE);
		noNetworkLayout.setOnClickListener(this);
		
		noDataLayout = (LinearLayout) findViewById(R.id.lv_no_data);
		noDataLayout.setOnClickListener(this);
		noDataLayout.setVisibility(View.GONE);
		
		noDataText = (TextView) findViewById(R.id.tv_no_data);
		refreshButton = (Button) findViewById(R.id.tv_refresh_upload);
		refreshButton.setOnClickListener(this);
		
		searchButton = findViewById(R.id.btn_search);
		searchButton.setOnClickListener(this);
		findViewById(R.id.btn_left).setOnClickListener(this);
		
		failureLayout = (LinearLayout) findViewById(R.id.layout_failure);
		retryButton = (Button) findViewById(R.id.btn_refresh_upload);
		retryButton.setOnClickListener(this);
		
		consumerList = (ZrcListView) findViewById(R.id.consumerList);
		consumers = new ArrayList<ConsumerVO>();
		// The adapter and every NetUtil query below share this same list instance.
		consumerList.setAdapter(new ConsumerAdapter(mContext,consumers)); 
		ConsumerRefreshListener startListener = new ConsumerRefreshListener(this);
		ConsumerLoadMoreListener loadMoreStartListener = new ConsumerLoadMoreListener(this);
		PullRefreshHelper.attach(mContext, consumerList, startListener, loadMoreStartListener);
		loadData();//加载数据 
	}

	final void loadData(){
		String loadingMsg = null;
		if(showLoading)
			loadingMsg = "正在加载";
		// A full load starts from page 1, dropping the paging position reached by loadMore.
		page = 1;
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		BasicNameValuePair pageNameValuePair = new BasicNameValuePair("page", page+"");
		// The keyword is sent empty, so the request is for the whole customer list, not a search.
		BasicNameValuePair keywordsNameValuePair  = new BasicNameValuePair("search_keyword", "");
		params.add(pageNameValuePair);
		params.add(keywordsNameValuePair);
		// Unlike loadMore, this call can pass a loading message, gives false where loadMore gives
		// true for the flag before the callback, and uses a ConsumerFinishCallback.
		NetUtil.queryDataByParamsWithGet(mContext, url, consumerList, consumers, ConsumerVO.class, loadingMsg, true, params, false, new ConsumerFinishCallback(this));
	}

	/**
	 * 后续加载不显示加载提示
	 */
	static void hideLoadingMessage(ConsumerActivity activity) {
		activity.showLoading = false;
	}

	/**
	 * 加载下一页
	 */
	static void loadMore(ConsumerActivity activity) {
		// The page is incremented before the request is built, so it holds the number just asked
		// for even if that request fails.
		activity.page++;
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("page", activity.page + ""));
		params.add(new BasicNameValuePair("search_keyword", ""));
		// Passes null for the message, so no loading message appears, whatever showLoading holds.
		NetUtil.queryDataByParamsWithGet(activity.mContext, activity.url, activity.consumerList, activity.consumers, ConsumerVO.class, null, true, params, true, new ConsumerFailCallback(activity));
	}

	/**
	 * 显示加载失败界面
	 */
	static void showFailure(ConsumerActivity activity) {
		activity.noNetworkLayout.setVisibility(View.GONE);
		activity.noDataLayout.setVisibility(View.GONE);
		// The search button is hidden along with all other content, so the retry case in onClick
		// must show it again.
		activity.searchButton.setVisibility(View.GONE);
		activity.consumerList.setVisibility(View.GONE);
		activity.failureLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void doBusiness(Context mContext) {
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		// Both the refresh button and the no-network panel go through reload, which checks
		// connectivity before touching any view.
		case R.id.tv_refresh_upload:
		case R.id.layout_no_network:
			reload();
			break;
		case R.id.lv_no_data:
			consumerList.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.INVISIBLE);
			// Each user-started reload turns the loading message back on, even after
			// hideLoadingMessage turned it off.
			showLoading = true;
			loadData();
			break;
		case R.id.btn_refresh_upload:
			failureLayout.setVisibility(View.GONE);
			consumerList.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.VISIBLE);
			showLoading = true;
			loadData();
			break;
		case R.id.btn_search:
			StatisticsManager.getInstance().reportEvent(mContext, "customer_search", "");
			ActivityLauncher.launch(mContext,SearchConsumerActivity.class,null);
			break;
		default:
			break;
		}
	}

	private void reload() {
		if (NetUtil.isNetworkConnected(mContext)){
			noNetworkLayout.setVisibility(View.GONE);
			consumerList.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.VISIBLE);
			showLoading = true;
			loadData();
		} else {
			// With no connection the views stay as they are and only this toast appears.
			DialogUtil.showToast(mContext, "网络异常请检查网络");
		}
		
	}

}
