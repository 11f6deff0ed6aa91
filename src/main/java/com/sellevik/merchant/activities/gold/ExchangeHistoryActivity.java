/*
 * Lists the user's exchange records page by page from the verify-list endpoint in a
 * pull-to-refresh list. initView builds the list, its adapter and the refresh and load-more
 * listeners, then requests page 1. Helper classes in the package call back into the static
 * loadMore and markNoMore and into showStatus. The page counter, the hasMore flag and the shared
 * historyList tie these calls together, and the retry button on the no-network layer resets them
 * and starts again from page 1.
 */
package com.sellevik.merchant.activities.gold;

import android.content.Context;
import android.view.View;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.adapter.ExchangeHistoryAdapter;
import com.sellevik.merchant.bean.ExchangeHistoryVO;
import com.sellevik.merchant.constants.ComStatus;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.widgets.PullRefreshHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

public class ExchangeHistoryActivity extends BaseActivity implements
		View.OnClickListener {

	ZrcListView listView;
	/**
	 * Created once in initView and handed both to the adapter and to every request, so it must
	 * stay the same list object for the screen's lifetime.
	 */
	List<ExchangeHistoryVO> historyList;
	/**
	 * Holds the last page requested; loadFirstPage resets it to 1 and loadMore pre-increments it.
	 */
	int page;
	private View noNetworkView;
	boolean hasMore = true;

	/**
	 * Always restarts at page 1 and passes false in the flag after params where loadMore passes
	 * true, with ExchangeHistoryCallback handling the reply.
	 */
	final void loadFirstPage() {
		String txt = null;
		if (hasMore) {
			txt = "正在加载";
		}
		page = 1;

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("page", page + ""));
		NetUtil.queryDataByParamsWithGet(mContext,
				"https://api.shop.example/v2/gold/get_verify_list", listView, historyList,
				ExchangeHistoryVO.class, null, true, params, false,
				new ExchangeHistoryCallback(this));
	}

	/**
	 * Static so package helpers that hold only the activity reference can record that no further
	 * pages exist; the retry button sets it back to true.
	 */
	static void markNoMore(ExchangeHistoryActivity activity) {
		activity.hasMore = false;
	}

	// 加载下一页
	static void loadMore(ExchangeHistoryActivity activity) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// The increment happens before the value is sent, so after page 1 the next request asks
		// for page 2, and page keeps that value whatever the reply.
		params.add(new BasicNameValuePair("page", ++activity.page + ""));
		NetUtil.queryDataByParamsWithGet(activity.mContext,
				"https://api.shop.example/v2/gold/get_verify_list", activity.listView,
				activity.historyList, ExchangeHistoryVO.class, null, true, params, true,
				new NoOpExchangeHistoryCallback());
	}

	/**
	 * There is no separate empty layer here, so NO_DATA hides both the list and the no-network
	 * view; states not listed fall to default and change nothing.
	 */
	final void showStatus(ComStatus.ShowView view) {
		switch (view) {
			case NO_DATA:
				noNetworkView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				break;
			case NORMAL:
				noNetworkView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				break;
			case NO_NETWORK:
				noNetworkView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_exchange_history;
	}

	@Override
	public void doBusiness(Context context) {

	}

	@Override
	public void initView(View view) {
		findViewById(R.id.btn_left).setOnClickListener(this);
		findViewById(R.id.tv_right).setVisibility(View.GONE);
		getTextViewbyId(R.id.tv_title).setText("兑换记录");
		listView = getZrcListViewbyId(R.id.list_view);
		historyList = new ArrayList<ExchangeHistoryVO>();
		ExchangeHistoryRefreshListener refreshListener = new ExchangeHistoryRefreshListener(this);
		ExchangeHistoryLoadMoreListener loadMoreListener = new ExchangeHistoryLoadMoreListener(
				this);

		PullRefreshHelper.setup(mContext, listView, refreshListener,
                loadMoreListener);
		ExchangeHistoryAdapter adapter = new ExchangeHistoryAdapter(mContext,
				historyList);
		listView.setAdapter(adapter);

		// 网络状态处理
		noNetworkView = findViewById(R.id.layout_no_network);
		noNetworkView.setVisibility(View.GONE);
		findViewById(R.id.tv_refresh_upload).setOnClickListener(this);
		loadFirstPage();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_left:
				finish();
				break;
			case R.id.tv_refresh_upload:
				if (NetUtil.isNetworkConnected(mContext)) {
					// On retry the list's refresh state is cleared, the list is shown again and
					// hasMore is reset before page 1 is requested; without a connection only a
					// toast appears.
					listView.setRefreshSuccess();
					showStatus(ComStatus.ShowView.NORMAL);
					hasMore = true;
					loadFirstPage();
				} else {
					DialogUtil.showToast(mContext, "请检查网络是否连接");
				}
				break;

			default:
				break;
		}
	}

}
