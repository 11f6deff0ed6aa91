/*
 * Shows the income records of one date from the hourly income list endpoint, in a pull-to-refresh
 * list with load-more paging. Type flag and date come from the launching intent's extras. initView
 * wires the views, the adapter over incomeList and the refresh and load-more listeners, then loads
 * page 1. loadData resets page and sends results to IncomeListCallback, which replaces incomeList,
 * while IncomeLoadMoreListener increments page and appends through its own callback. The loading
 * flag decides whether a loading text is passed.
 */
package com.sellevik.merchant.activities.shouru;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.adapter.IncomeDetailAdapter;
import com.sellevik.merchant.bean.IncomeDetailBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.StringUtil;
import com.sellevik.merchant.widgets.PullRefreshHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

public class IncomeDetailActivity extends BaseActivity implements View.OnClickListener {
    Context context;//上下文对象

    TextView dateText;//日期
    LinearLayout noNetworkLayout;//没有联网布局
    private Button refreshButton;//刷新按扭
    LinearLayout noDataLayout;//没有数据布局
    LinearLayout failureLayout;//加载失败布局
    private Button retryButton;        //重试按钮
    private View leftButton;//返回按扭
    private TextView rightText;//右按扭
    private TextView titleText;//布局标题

    ZrcListView listView;

    /**
     * Backing list shared with the adapter; the callbacks change it in place and call
     * notifyDataSetChanged, so it must stay the same list object.
     */
    ArrayList<IncomeDetailBean> incomeList;

    IncomeDetailAdapter adapter;


    /**
     * Last page requested; loadData resets it to 1 and the load-more listener increments it before
     * each request.
     */
    int page = 1;


    /**
     * When true, the next loadData passes a loading text; it starts true for the first load, pull
     * refresh sets it false, and the retry clicks set it true.
     */
    boolean loading = true;

    @Override
    public int bindLayout() {
        return R.layout.activity_income_detail;
    }

    @Override
    public void initView(View view) {
        context = this;
        noDataLayout = (LinearLayout) findViewById(R.id.lv_no_data);
        noNetworkLayout = (LinearLayout) findViewById(R.id.layout_no_network);
        refreshButton = (Button) findViewById(R.id.tv_refresh_upload);
        noDataLayout.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_title);
        rightText = (TextView) findViewById(R.id.tv_right);
        leftButton = findViewById(R.id.btn_left);
        String titles = null;
        // Flags 1, 2 and 3 pick the title; any other flag leaves titles null.
        switch (getFlag()) {
            case 1:
                titles = "总收入详细";
                break;
            case 2:
                titles = "营业收入详细";
                break;
            case 3:
                titles = "店外收益详情";
                break;
        }
        titleText.setText(titles);
        leftButton.setOnClickListener(this);
        rightText.setVisibility(View.GONE);

        dateText = (TextView) findViewById(R.id.txt_date);
        listView = (ZrcListView) findViewById(R.id.listview);
        failureLayout = (LinearLayout) findViewById(R.id.layout_failure);
        retryButton = (Button) findViewById(R.id.btn_refresh_upload);
        retryButton.setOnClickListener(this);

        incomeList = new ArrayList<>();
        adapter = new IncomeDetailAdapter(IncomeDetailActivity.this, incomeList);
        listView.setAdapter(adapter);

        IncomeRefreshListener refreshListener = new IncomeRefreshListener(this);

        IncomeLoadMoreListener loadMoreListener = new IncomeLoadMoreListener(this);

        /**
         * 设置listview使用轻重松刷新
         */
        PullRefreshHelper.setup(this, listView, refreshListener, loadMoreListener);

        // Loads page 1 only after every view and listener exists, since the callbacks touch them.
        loadData();

    }

    @Override
    public void doBusiness(Context mContext) {

    }



    final void loadData() {

        String loadingText = null;
        // With loading false, queryListByGet receives a null loading text.
        if (loading) {
            loadingText = "正在加载";
        }

        // Every full load restarts at page 1, so the next load-more asks for page 2.
        page = 1;

        List<BasicNameValuePair> params = new ArrayList<>();
        // The server type is the flag minus one: flag 1 sends "0", flag 3 sends "2".
        params.add(new BasicNameValuePair("type", (getFlag() - 1) + ""));
        params.add(new BasicNameValuePair("date", StringUtil.removeDashes(getDate())));
        params.add(new BasicNameValuePair("page", page + ""));
        NetUtil.queryListByGet(context, loadingText, "https://api.shop.example/v2/income/get_list_by_hour", params, IncomeDetailBean.class, new IncomeListCallback(this));
    }


    final int getFlag() {
        // The activity must be started with extras; a missing flag key reads as 0, which matches
        // no title case.
        return getIntent().getExtras().getInt("flag");
    }

    final String getDate() {
        return getIntent().getExtras().getString("date");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            // Tapping the no-data layout brings the list back and retries the full load with
            // loading text.
            case R.id.lv_no_data:
                dateText.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.INVISIBLE);
                loading = true;
                loadData();
                break;
            case R.id.tv_refresh_upload:
                // The no-network button reloads only when a network is present; otherwise it only
                // shows a toast.
                if (NetUtil.isNetworkConnected(context)) {
                    noNetworkLayout.setVisibility(View.INVISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    dateText.setVisibility(View.GONE);

                    loading = true;
                    loadData();

                } else {
                    DialogUtil.showToast(context, "请检查网络");
                }
                break;
            case R.id.btn_refresh_upload:
                dateText.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                failureLayout.setVisibility(View.INVISIBLE);
                loading = true;
                loadData();
                break;
            default:

        }

    }


}
