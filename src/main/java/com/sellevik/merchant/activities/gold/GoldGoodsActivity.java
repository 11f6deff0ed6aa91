/*
 * Lists gold-mall goods in a pull-to-refresh list and filters them by sale state: all, on shelf or
 * off shelf. initViews binds the views and listeners, builds the adapter over goodsList and calls
 * listView.refresh(). loadGoods always requests page 1, and GoldGoodsLoadMoreListener raises
 * pageNumber and sends the same parameters for later pages. The package-visible fields are shared
 * with those listener and callback classes. GoldGoodsCallback switches between the list, no-data
 * and no-network layouts.
 */
package com.sellevik.merchant.activities.gold;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.adapter.GoldGoodListAdapter;
import com.sellevik.merchant.base.BaseActivity;
import com.sellevik.merchant.bean.GoldGoodsBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.widgets.PullRefreshHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

@SuppressLint("ResourceAsColor")
public class GoldGoodsActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	String url ;
	/**
	 * Backing list shared by the adapter and every request. Sort clicks clear it in place, so it
	 * must stay the instance the adapter was built with.
	 */
	List<GoldGoodsBean> goodsList;

	ZrcListView listView;
	private ZrcListView.OnStartListener refreshListener;
	private ZrcListView.OnStartListener loadMoreListener;
	/**
	 * Page last requested. loadGoods and the refresh listener set it to 1, and the load-more
	 * listener increments it before each later request.
	 */
	int pageNumber;
	/**
	 * Sent as the isSell parameter on every page request.
	 */
	int sortType; // 排序类型  0:全部，1:上架，2:下架

	private TextView upText;
	private TextView downText;
	private TextView totalText;
	/**
	 * Holds the three sort labels in sortType order and is filled in initViews.
	 */
	private TextView[] sortTextViews = new TextView[3];
	private RelativeLayout totalSortLayout;
	private RelativeLayout upSortLayout;
	private RelativeLayout downSortLayout;

	/**
	 * Made visible by GoldGoodsCallback when a refresh returns no data; clicking it retries.
	 */
	LinearLayout noDataLayout;

	/**
	 * Made visible only when a request starts without a network; clicking it or refreshButton
	 * retries.
	 */
	LinearLayout noNetworkLayout;
	private Button refreshButton;
	
	/**
	 * Views are bound first, then listeners and the adapter are attached. listView.refresh() comes
	 * last, so everything it reads is already in place.
	 */
	@Override
	protected final void initViews() {
		setContentView(R.layout.activity_goldgoods);
		totalText = (TextView) findViewById(R.id.tv_total);
		upText = (TextView) findViewById(R.id.tv_up);
		downText = (TextView) findViewById(R.id.tv_down);
		sortTextViews[0] = totalText;
		sortTextViews[1] = upText;
		sortTextViews[2] = downText;
		totalSortLayout = (RelativeLayout) findViewById(R.id.rl_totalsort);
		upSortLayout = (RelativeLayout) findViewById(R.id.rl_upsort);
		downSortLayout = (RelativeLayout) findViewById(R.id.rl_downsort);
		noDataLayout = (LinearLayout) findViewById(R.id.text_no_data_tip);
		context = this;
		listView = (ZrcListView) findViewById(R.id.goldList);
		returnButton.setOnClickListener(this);
		noDataLayout.setOnClickListener(this);
		totalSortLayout.setOnClickListener(this);
		upSortLayout.setOnClickListener(this);
		downSortLayout.setOnClickListener(this);

		noNetworkLayout = (LinearLayout) findViewById(R.id.layout_no_network);
		refreshButton = (Button) findViewById(R.id.tv_refresh_upload);
		// Hidden at start; only the no-network start code in GoldGoodsCallback shows it.
		noNetworkLayout.setVisibility(View.GONE);
		noNetworkLayout.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		
		url = "https://api.shop.example/Api/Merchant/getGoldGoodsList";
		setHeaderTitle("金币商城");
		refreshListener = new GoldGoodsRefreshListener(this);
		loadMoreListener = new GoldGoodsLoadMoreListener(this);
		// Both listeners read this activity's fields when they run, so those fields are set before
		// any load.
		PullRefreshHelper.setup(context, listView, refreshListener, loadMoreListener);

		// Created once and never replaced, because the adapter and every request share this
		// instance.
		goodsList = new ArrayList<GoldGoodsBean>();
		GoldGoodListAdapter adapter = new GoldGoodListAdapter(context, goodsList);
		listView.setAdapter(adapter);
		// initData is empty, so this refresh is the only load started during setup.
		listView.refresh();
	}

	@Override
	protected final void initData() {

		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.text_no_data_tip: // 无数据提示，点击重新加载
				noDataLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				// The failure text is set on the list before the refresh starts.
				listView.setRefreshFail("加载失败");
				listView.refresh();
				break;
			case R.id.rl_totalsort:		// 全部
				noDataLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				sortType = 0;
				// Clearing drops goods of the previous filter before page 1 is requested.
				goodsList.clear();
				// The chosen filter's label turns orange and the other two turn black.
				totalText.setTextColor(getResources().getColor(R.color.font_orange));
				upText.setTextColor(getResources().getColor(R.color.text_black_color));
				downText.setTextColor(getResources().getColor(R.color.text_black_color));
				// The sort clicks pass a prompt text, while pull-to-refresh passes an empty one.
				loadGoods("正在加载");
				break;
			case R.id.rl_upsort:		// 上架
				noDataLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				goodsList.clear();
				sortType = 1;
				totalText.setTextColor(getResources().getColor(R.color.text_black_color));
				upText.setTextColor(getResources().getColor(R.color.font_orange));
				downText.setTextColor(getResources().getColor(R.color.text_black_color));
				loadGoods("正在加载");
				break;
			case R.id.rl_downsort:		// 下架
				// The steps run in a different order here, but as in the other two filters,
				// sortType is set and the list cleared before loadGoods reads them.
				sortType = 2;
				noDataLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				totalText.setTextColor(getResources().getColor(R.color.text_black_color));
				upText.setTextColor(getResources().getColor(R.color.text_black_color));
				downText.setTextColor(getResources().getColor(R.color.font_orange));
				goodsList.clear();
				loadGoods("正在加载");
				break;
			case R.id.tv_refresh_upload:		// 刷新按钮，重试
				// When offline, only a toast is shown and the no-network layout stays visible.
				if(NetUtil.isNetworkConnected(this)) {
					noNetworkLayout.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					listView.setRefreshFail("加载失败");
					listView.refresh();
				} else {
					DialogUtil.showToast(this, "检查网络");
				}
				break;
			case R.id.bt_base_header_retrurn:		// 返回按钮
				finish();
				break;
			case R.id.layout_no_network:		// 网络未连接时，重试
				// Same retry as the refresh button, but with no toast when still offline.
				if(NetUtil.isNetworkConnected(this)) {
					noNetworkLayout.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					listView.setRefreshFail("加载失败");
					listView.refresh();
				}
				break;
		}
	}

	/**
	 * 加载金币商品
	 */
	final void loadGoods(String prompt) {
		pageNumber = 1; // 列表已清空，总是从第一页加载
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		String pindex = String.valueOf(pageNumber);
		// The StringBuilder copy yields the same text as pindex, so page is sent as "1".
		String pindexPar = new StringBuilder(pindex).toString();
		params.add(new BasicNameValuePair("page", pindexPar));
		// Fifteen goods per page, the same size the load-more listener asks for.
		params.add(new BasicNameValuePair("pageSize", "15"));
		params.add(new BasicNameValuePair("isRecommend", "0"));
		String stype = String.valueOf(sortType);
		String styledPar = new StringBuilder(stype).toString();
		// isSell carries sortType, for example "2" after the off-shelf filter is chosen.
		params.add(new BasicNameValuePair("isSell", styledPar));
		params.add(new BasicNameValuePair("keyword", ""));
		// The two boolean flags are the reverse of the load-more call's, and only this call passes
		// GoldGoodsCallback for the layout switches.
		NetUtil.queryDataByParams(context, url, listView, goodsList, GoldGoodsBean.class, prompt, true, params, false,
				new GoldGoodsCallback(this));
	}
}
