/*
 * Shows the members added on one date as a ZrcListView that supports pull-to-refresh and
 * load-more. The date and the count come from the "date" and "count" extras of the launching
 * intent, which NewVipItemClickListener sets. A refresh runs through queryData and
 * NewVipDetailRefreshCallback. A load-more runs through NewVipDetailLoadMoreListener and
 * NewVipDetailLoadMoreCallback. Both paths share page, dataList and listView, and the callbacks
 * switch visibility between listView with dataLayout, failureLayout and noNetWorkLayout.
 */
package com.sellevik.merchant.activities.vip;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.adapter.NewVipDetailAdapter;
import com.sellevik.merchant.bean.NewVipDetailBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.StringUtil;
import com.sellevik.merchant.widgets.PullRefreshHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

public class NewVipDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView dateText;
    private TextView countText;
    /**
     * Package-private so the listeners and callbacks can toggle it and pass it to NetUtil.
     */
    ZrcListView listView;
    private ZrcListView.OnStartListener refreshListener;
    private ZrcListView.OnStartListener loadMoreListener;

    private NewVipDetailAdapter adapter;

    /**
     * The adapter is built on this same list instance, and every query passes it to NetUtil
     * together with listView.
     */
    ArrayList<NewVipDetailBean> dataList;

    @Override
    public int bindLayout() {
        return R.layout.activity_newvip_detail;
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    private TextView tvTitle;
    private View btnLeft;
    private TextView tvRight;

    LinearLayout noNetWorkLayout;
    private Button btnRefresh;

    LinearLayout failureLayout;
    private Button btnFailure;

    /**
     * Shown together with listView on success, and hidden on failure or when there is no network.
     */
    RelativeLayout dataLayout;

    @Override
    public void initView(View view) {
        dateText = (TextView) findViewById(R.id.txt_date); //日期
        listView = (ZrcListView) findViewById(R.id.listview);
        countText = (TextView) findViewById(R.id.txt_count);
        dataLayout = (RelativeLayout) findViewById(R.id.data_layout);

        noNetWorkLayout = (LinearLayout) findViewById(R.id.layout_no_network);
        btnRefresh = (Button) findViewById(R.id.tv_refresh_upload);
        btnRefresh.setOnClickListener(this);

        failureLayout = (LinearLayout) findViewById(R.id.layout_failure);
        btnFailure = (Button) findViewById(R.id.btn_refresh_upload);
        btnFailure.setOnClickListener(this);

        // Both listeners are created before PullRefreshHelper.bind, which receives them.
        refreshListener = new NewVipDetailRefreshListener(this);
        loadMoreListener = new NewVipDetailLoadMoreListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        btnLeft = findViewById(R.id.btn_left);
        tvTitle.setText("新增会员详情");
        btnLeft.setOnClickListener(this);
        tvRight.setVisibility(View.GONE);
        dataList = new ArrayList<NewVipDetailBean>();
        adapter = new NewVipDetailAdapter(this, dataList);
        listView.setAdapter(adapter);
        PullRefreshHelper.bind(mContext, listView, refreshListener, loadMoreListener);

        // The first load runs with showLoading still true, so it passes a loading message.
        queryData();

        // The "date" extra is displayed formatted here, and queryData sends it with its dashes
        // removed.
        dateText.setText(StringUtil.formatChineseDate(getDate()));
        // The count is shown exactly as the caller passed it, not counted from dataList.
        countText.setText(getIntent().getExtras().getString("count") + "人");
    }

    /**
     * True for the first load and for both retry buttons. NewVipDetailRefreshListener clears it so
     * pull refreshes run without a loading message.
     */
    boolean showLoading = true;

    /**
     * 刷新数据
     */
    final void queryData() {
        String loading;
        if (showLoading) {
            loading = "正在加载";
        } else {
            loading = null;
        }
        // Resetting the page to 1 makes the next load-more request page 2. The boolean before the
        // callback is false here and true in the load-more call.
        page = 1;
        List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
        data.add(new BasicNameValuePair("page", page + ""));
        data.add(new BasicNameValuePair("date", StringUtil.removeDashes(getDate())));
        NetUtil.queryDataByParamsWithGet(mContext, "https://api.shop.example/v2/customer/get_list", listView, dataList, NewVipDetailBean.class, loading, false, data, false, new NewVipDetailRefreshCallback(this));
    }

    /**
     * Shared with NewVipDetailLoadMoreListener, which increments it before each request.
     */
    int page = 1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                this.finish();
                break;
            case R.id.tv_refresh_upload:
                //网络无数据的刷新事件
                if (NetUtil.isNetworkConnected(mContext)) {
                    noNetWorkLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    showLoading = true;
                    queryData();
                } else {
                    DialogUtil.showToast(mContext, "网络异常,请检查网络");
                }
                break;
            case R.id.btn_refresh_upload:
                failureLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                showLoading = true;
                queryData();
                break;
        }
    }

    final String getDate() {
        return getIntent().getExtras().getString("date");
    }
}
