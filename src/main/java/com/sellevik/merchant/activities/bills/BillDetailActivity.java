/*
 * Shows the order rows for one date, received as the "time" extra from BillItemClickListener, with
 * a header for that date and an order count. initView reads the extra, builds the list and adapter
 * over the shared details list, wires pull-to-refresh and load-more, and starts loading page one
 * at once. loadData asks NetUtil for a response that carries a total, which
 * BillDetailTotalCallback handles, while load-more pages go through BillDetailLoadMoreCallback.
 * Both callbacks switch between the data layout with its list, the no-data layout and the
 * no-network layout.
 */
package com.sellevik.merchant.activities.bills;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.adapter.BillDetaillAdapter;
import com.sellevik.merchant.bean.BillDetailBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.StringUtil;
import com.sellevik.merchant.widgets.PullRefreshHelper;
import com.sellevik.merchant.widgets.TipPopup;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

/**
 * 账单详情界面
 */
public class BillDetailActivity extends BaseActivity implements android.view.View.OnClickListener {
    LinearLayout layoutNoNetwork;
    LinearLayout layoutNoData;
    /**
     * Shown and hidden together with the list by the callbacks.
     */
    RelativeLayout dataLayout;
    TextView tvNumber;
    private Button btnRefresh;
    private Intent intent;
    private TextView tvTime;
    private ImageView btnLeft;
    private BillDetaillAdapter adapter;
    private TextView tvTitle;
    /**
     * Date string from the intent; loadData sends all of it with dashes removed, load-more only
     * its first ten characters.
     */
    String time;
    List<BillDetailBean> details;
    /**
     * Set in initView before the first load and reused by load-more.
     */
    String url;
    ZrcListView dataListView;
    /**
     * Page last requested; loadData sets it to 1 and load-more increments it.
     */
    int page = 1;
    boolean showLoading = true;

    /**
     * Restarts at page one; the total callback then fills in the count header.
     */
    final void loadData() {
        String loadingText = null;
        if (showLoading) {
            loadingText = "正在加载";
        }
        page = 1;
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("date", StringUtil.removeDashes(time)));
        params.add(new BasicNameValuePair("page", page + ""));
        NetUtil.queryDataByParamsWithGetTotal(mContext, url,
                dataListView, details, BillDetailBean.class, loadingText, true, params, false,
                new BillDetailTotalCallback(this));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_bill_detail;
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void initView(View view) {
        dataLayout = (RelativeLayout) findViewById(R.id.data_layout);
        new TipPopup(mContext);
        findViewById(R.id.title_bar);
        layoutNoData = (LinearLayout) findViewById(R.id.text_no_data_tip);
        layoutNoData.setOnClickListener(this);
        layoutNoNetwork = (LinearLayout) findViewById(R.id.layout_no_network);
        //联网失败
        btnRefresh = (Button) findViewById(R.id.tv_refresh_upload);
        //交易列表数据
        tvTime = (TextView) findViewById(R.id.bill_detail_time);
        tvNumber = (TextView) findViewById(R.id.bill_detail_number);
        btnRefresh.setOnClickListener(this);
        // Starts hidden; BillDetailTotalCallback shows it when onStart receives CODE_NO_NETWORK.
        layoutNoNetwork.setVisibility(View.GONE);
        layoutNoNetwork.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("订单列表");
        btnLeft = (ImageView) findViewById(R.id.btn_left);
        btnLeft.setOnClickListener(this);
        intent = getIntent();
        if (intent != null) {
            time = intent.getStringExtra("time");
            // An empty or missing extra leaves the layout's own text in tvTime.
            if (!TextUtils.isEmpty(time)) {
                tvTime.setText(StringUtil.formatChineseDate(time));
            }
        }
        dataListView = getZrcListViewbyId(R.id.dataList);
        url = "https://api.merchant.example/v2/order/get_list";
        BillDetailRefreshListener refreshListener=new BillDetailRefreshListener(this);
        BillDetailLoadMoreListener loadMoreListener=new BillDetailLoadMoreListener(this);
        // mContext is already this activity here, since onCreate sets it before calling initView.
        PullRefreshHelper.setup(mContext, dataListView,refreshListener,loadMoreListener);
        // Must exist before the adapter is built; the same list is handed to NetUtil on every
        // load.
        details = new ArrayList<BillDetailBean>();
        adapter = new BillDetaillAdapter(mContext, details);
        dataListView.setAdapter(adapter);
        // Loads without a connectivity check; the no-network case is left to the callback's
        // onStart.
        loadData();
    }

    @Override
    public void onClick(View view) {
        // The no-data retry reloads without checking the network; the no-network button and layout
        // check first and show a toast when offline.
        switch (view.getId()) {
            case R.id.text_no_data_tip:
                layoutNoData.setVisibility(View.GONE);
                dataListView.setVisibility(View.VISIBLE);
                showLoading = true;
                loadData();
                break;
            case R.id.tv_refresh_upload:
                if (NetUtil.isNetworkConnected(mContext)) {
                    layoutNoNetwork.setVisibility(View.GONE);
                    dataListView.setVisibility(View.VISIBLE);
                    showLoading = true;
                    loadData();
                } else {
                    DialogUtil.showToast(mContext, "检查网络");
                }
                break;
            case R.id.layout_no_network:
                if (NetUtil.isNetworkConnected(mContext)) {
                    layoutNoNetwork.setVisibility(View.GONE);
                    dataListView.setVisibility(View.VISIBLE);
                    showLoading = true;
                    loadData();
                } else {
                    DialogUtil.showToast(mContext, "检查网络");
                }
                break;
            case R.id.btn_left:
                finish();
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
