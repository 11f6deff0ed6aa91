/*
 * Shows a paged list of bill rows and opens the detail screen for a tapped row. initView builds
 * the list, its adapter over the shared bills list, and the pull-to-refresh and load-more
 * listeners. It then loads page one if the network is up, or shows the no-network layout
 * otherwise. loadData, the listeners and the callbacks share page, showLoading, bills and four
 * views that are switched between: the list and the no-data, no-network and failure layouts. Each
 * retry control resets the layouts and reloads from page one.
 */
package com.sellevik.merchant.activities.bills;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.adapter.BillAdapter;
import com.sellevik.merchant.bean.BillBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.widgets.PullRefreshHelper;
import com.sellevik.merchant.widgets.TipPopup;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

/**
 * 账单界面
 */
public class BillActivity extends BaseActivity implements android.view.View.OnClickListener {
    /**
     * Wraps bills; item clicks read rows back from it by position.
     */
    BillAdapter adapter;
    /**
     * Shared with the adapter and passed to NetUtil on every request; created in initView before
     * the first load.
     */
    List<BillBean> bills;
    ZrcListView dataListView;
    LinearLayout layoutNoData;
    LinearLayout layoutNoNetwork;
    LinearLayout layoutFailure;
    private TextView tvTitle;
    private ImageView btnLeft;
    private Button btnRefreshUpload;
    private Button btnRefresh;
    private String msgId;
    /**
     * Last page requested: loadData sets it to 1 and each load-more increments it before sending.
     */
    int page;
    TextView tvNoData;
    private TextView tvTip;
    /**
     * True for the first load and the retries, false for pull-to-refresh, so no loading text is
     * passed then.
     */
    boolean showLoading = true;

    /**
     * Reloads from the first page whatever was loaded before, e.g. after three load-mores page
     * goes from 4 back to 1; the result goes to BillFirstLoadCallback.
     */
    final void loadData() {
        String loadingText = null;
        // loadingText stays null when showLoading is false.
        if (showLoading) {
            loadingText = "正在加载";
        }
        page = 1;
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("page", page + ""));
        NetUtil.queryDataByParamsWithGet(mContext, "https://api.merchant.example/v2/order/stat",
                dataListView, bills, BillBean.class, loadingText,
                false, params, false, new BillFirstLoadCallback(this));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_bill;
    }

    /**
     * Runs after initView, so the first load has already been started. A message id arriving in
     * the intent is broadcast on, unless it is absent or "0".
     */
    @Override
    public void doBusiness(Context mContext) {
        if (getIntent() != null) {
            msgId = getIntent().getStringExtra("msgId");
            if (!"0".equals(msgId) && msgId != null) {
                Intent intent = new Intent("ab77551d822d1b631a178e1a11699795");
                intent.putExtra("msgId", msgId);
                sendBroadcast(intent);
            }
        }
    }

    @Override
    public void initView(View view) {
        new Handler();
        new TipPopup(mContext);
        findViewById(R.id.title_bar);
        layoutNoData = (LinearLayout) findViewById(R.id.lv_no_data);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        tvTip.setOnClickListener(this);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        layoutNoData.setOnClickListener(this);
        tvTip.setOnClickListener(this);
        layoutNoNetwork = (LinearLayout) findViewById(R.id.layout_no_network);
        //联网失败
        btnRefresh = (Button) findViewById(R.id.tv_refresh_upload);
        btnRefresh.setOnClickListener(this);
        layoutFailure = (LinearLayout) findViewById(R.id.layout_failure);
        //加载失败
        btnRefreshUpload = (Button) findViewById(R.id.btn_refresh_upload);
        btnRefreshUpload.setOnClickListener(this);
        btnLeft = (ImageView) findViewById(R.id.btn_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btnLeft.setOnClickListener(this);
        tvTitle.setText("交易订单");
        // The list, adapter and listeners are set up before the network check, so a retry after
        // starting offline loads into them.
        dataListView = getZrcListViewbyId(R.id.dataList);
        BillRefreshListener refreshListener=new BillRefreshListener(this);
        BillLoadMoreListener loadMoreListener=new BillLoadMoreListener(this);
        PullRefreshHelper.setup(this, dataListView,refreshListener,loadMoreListener);
        // Must exist before the adapter is built over it; the same list object is later handed to
        // NetUtil.
        bills = new ArrayList<BillBean>();
        adapter = new BillAdapter(mContext, bills, dataListView);
        dataListView.setAdapter(adapter);
        // Row taps open BillDetailActivity for that row's date.
        dataListView.setOnItemClickListener(new BillItemClickListener(this));
        //有网络
        if (NetUtil.isNetworkConnected(mContext)) {
            dataListView.setVisibility(View.VISIBLE);
            layoutNoNetwork.setVisibility(View.INVISIBLE);
            loadData();
        } else {
            dataListView.setVisibility(View.INVISIBLE);
            layoutNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Each retry hides the other state layouts, shows the list and reloads page one with
        // loading text.
        switch (view.getId()) {
            //重试
            case R.id.tv_refresh_upload:
                // This retry checks connectivity first and shows a toast instead of loading when
                // offline.
                if (NetUtil.isNetworkConnected(mContext)) {
                    layoutNoNetwork.setVisibility(View.GONE);
                    dataListView.setVisibility(View.VISIBLE);
                    layoutFailure.setVisibility(View.GONE);
                    showLoading = true;
                    loadData();
                } else {
                    DialogUtil.showToast(mContext, "检查网络");
                }
                break;
            //返回
            case R.id.btn_left:
                finish();
                break;
            //加载失败重试
            case R.id.btn_refresh_upload:
                // Unlike the no-network retry, the failure and no-data retries reload without
                // checking connectivity.
                layoutFailure.setVisibility(View.GONE);
                dataListView.setVisibility(View.VISIBLE);
                layoutNoData.setVisibility(View.GONE);
                layoutNoNetwork.setVisibility(View.GONE);
                showLoading = true;
                loadData();
                break;
            //无数据点击重试
            case R.id.lv_no_data:
            case R.id.tv_tip:
                layoutNoData.setVisibility(View.GONE);
                dataListView.setVisibility(View.VISIBLE);
                layoutNoNetwork.setVisibility(View.GONE);
                layoutFailure.setVisibility(View.GONE);
                showLoading = true;
                loadData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
