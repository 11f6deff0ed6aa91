/*
 * Shows a paged list of settlement records fetched with GET, and lets the user retry from the
 * empty-data, no-network or failure panels. initView wires the views and gives PullRefreshHelper a
 * refresh and a load-more listener that both hold this activity. It then binds an adapter over
 * cashList and starts a refresh; doBusiness also calls loadList for page one. NetUtil gets the
 * same cashList the adapter reads, and reports back through a CashListLoadCallback holding this
 * activity.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.adapter.CrashListAdapter;
import com.sellevik.merchant.bean.CashListBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.widgets.PullRefreshHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

/**
 * 结算记录
 */
public class CashListActivity extends BaseActivity implements View.OnClickListener {
    ZrcListView listView;

    private CrashListAdapter adapter;

    String listUrl = "https://api.shop.example/v2/settlement/get_list";

    /**
     * The same list object is given to both the adapter and each NetUtil request.
     */
    List<CashListBean> cashList = new ArrayList<>();

    /**
     * Every loadList call resets this to 1, and no code in this class advances it.
     */
    int page = 1;

    /**
     * Sent unchanged as the "type" query parameter of each request.
     */
    int listType = 2;

    int pendingCount = 0;

    LinearLayout noNetworkLayout;
    LinearLayout noDataLayout;
    LinearLayout requestFailureLayout;
    private TextView noDataText;
    private TextView titleText;

    //标识是否加载过数据
    boolean loaded = false;

    @Override
    public void initView(View contentView) {
        titleText = (TextView) contentView.findViewById(R.id.tv_title);
        titleText.setText(getString(R.string.my_cash_cash_recorde));
        noNetworkLayout = (LinearLayout) findViewById(R.id.ll_cashlist_no_network);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_cashlist_no_datas);
        requestFailureLayout = (LinearLayout) findViewById(R.id.ll_cashlist_request_failure);
        noDataText = (TextView) findViewById(R.id.tv_no_data);
        noDataText.setText("还没有结算记录,快去申请吧!");

        listView = (ZrcListView) contentView.findViewById(R.id.zrclv_cashList_crash_List);
        listView.setVisibility(View.GONE);
        contentView.findViewById(R.id.btn_left).setOnClickListener(this);
        noDataLayout.setOnClickListener(this);
        findViewById(R.id.btn_refresh_upload).setOnClickListener(this);
        findViewById(R.id.tv_refresh_upload).setOnClickListener(this);
        findViewById(R.id.tv_tip).setOnClickListener(this);

        // Both listeners hold this activity so list gestures can call back into it;
        // PullRefreshHelper attaches them to listView.
        CashListRefreshListener refreshListener = new CashListRefreshListener(CashListActivity.this);
        CashListLoadMoreListener loadMoreListener = new CashListLoadMoreListener(CashListActivity.this);
        PullRefreshHelper.init(mContext, listView, refreshListener, loadMoreListener);
        adapter = new CrashListAdapter(mContext, cashList);
        listView.setAdapter(adapter);
        // The adapter is bound first, so the refresh started here runs against a list that already
        // has its adapter.
        listView.refresh();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_crashlist;
    }

    @Override
    public void doBusiness(Context context) {
        loadList(mContext, "正在加载");//列表加载数据
    }

    /**
     * Always asks for page one because page is reset before the parameters are built, so a call
     * sends page "1" and type "2". The tip is passed on to NetUtil; every caller in this class
     * passes the same loading text.
     */
    final void loadList(Context context, String tip) {
        page = 1;
        List<BasicNameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("page", "" + page));
        pairs.add(new BasicNameValuePair("type", listType + ""));

        NetUtil.queryDataByParamsWithGet(context, listUrl, listView, cashList, CashListBean.class, tip, true, pairs, false, new CashListLoadCallback(this));
    }

    /**
     * Called once a load has put rows in the list; from then on pull-to-refresh may reload.
     */
    final void updateListViewStatusByDataState() {
        loaded = true;
    }

    @Override
    public void onClick(View v) {
        // Each retry target hides its own panel before calling loadList, so that panel does not
        // stay over the list while page one reloads.
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            // Tapping the tip on the empty-data panel hides that panel and loads page one again.
            case R.id.tv_tip:
                noDataLayout.setVisibility(View.GONE);
                loadList(mContext, "正在加载");//列表加载数据
                break;
            case R.id.btn_refresh_upload:
                //请求失败界面，点击重试
                requestFailureLayout.setVisibility(View.GONE);
                loadList(mContext, "正在加载");//列表加载数据
                break;
            case R.id.tv_refresh_upload:
                //没有网络界面，点击刷新
                noNetworkLayout.setVisibility(View.GONE);
                loadList(mContext, "正在加载");//列表加载数据
                break;
            default:
                break;
        }

    }
}
