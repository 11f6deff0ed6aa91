/*
 * Shows a paged list of new-member counts per date, with a header that holds a total count.
 * initView binds the views. setListView then adds the header and sends the first page query, and
 * refreshDataUI attaches the pull-to-refresh handler. NewVipListCallback receives a first-page
 * result and, if it is not empty, calls queryTotal. NewVipTotalCallback then fills the header
 * count and replaces mList with that page. Scrolling to the end calls queryLoadData, and
 * NewVipLoadMoreCallback appends what it returns. The isEmpty flag, shared with the callbacks,
 * decides whether a loading message is passed and whether rootView is hidden while a request
 * starts.
 */
package com.sellevik.merchant.activities.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.adapter.NewVipAdapter;
import com.sellevik.merchant.bean.NewVipTotal;
import com.sellevik.merchant.bean.NewVipVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.widgets.PullRefreshHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

public class NewVipActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Page number sent with each list query. queryData resets it to 1 and queryLoadData increments
     * it before sending, so the first load-more after a refresh sends page 2.
     */
    private int currPage = 1;

    @Override
    public int bindLayout() {
        return R.layout.activity_new_vip;
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    /**
     * The start callbacks hide this container when isEmpty is set. A successful total, an empty
     * result or setFailureView shows it again.
     */
    LinearLayout rootView;
    private TextView tvTitle;
    private View btnLeft;
    private TextView tvRight;

    /**
     * These layouts are package-private so the callbacks and handlers in this package can switch
     * their visibility.
     */
    LinearLayout noNetWorkLayout;
    LinearLayout noDataLayout;
    private Button btnRefresh;

    private LinearLayout failureLayout;
    private Button btnFailure;

    TextView tv_no_data;

    /**
     * Inflated without a parent and added to the list as a header. It carries the total count
     * text.
     */
    private LinearLayout headView;
    TextView tvVipCount;

    @Override
    public void initView(View view) {
        rootView = (LinearLayout) findViewById(R.id.root);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        btnLeft = findViewById(R.id.btn_left);
        tvTitle.setText("新增会员");
        btnLeft.setOnClickListener(this);
        tvRight.setVisibility(View.GONE);
        noDataLayout = (LinearLayout) findViewById(R.id.lv_no_data);
        noDataLayout.setOnClickListener(this);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        // Must be inflated before setListView runs, because setListView adds it as the list
        // header.
        headView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.new_vip_head, null);
        tvVipCount = (TextView) headView.findViewById(R.id.total_value);

        noNetWorkLayout = (LinearLayout) findViewById(R.id.layout_no_network);
        btnRefresh = (Button) findViewById(R.id.tv_refresh_upload);
        btnRefresh.setOnClickListener(this);

        failureLayout = (LinearLayout) findViewById(R.id.layout_failure);
        btnFailure = (Button) findViewById(R.id.btn_refresh_upload);
        btnFailure.setOnClickListener(this);

        // Also sends the first query, so every result layout must already be bound above this
        // call.
        setListView();
        // Assigns ptr_frame, which the list, load-more and total callbacks call refreshComplete
        // on.
        refreshDataUI();
    }

    PtrFrameLayout ptr_frame;

    /**
     * 无网络刷新
     */
    private void noNetworkRefresh() {
        // A retry resets isEmpty so the reload shows the loading message and hides rootView while
        // it starts. Without a connection only a toast appears and the layouts stay as they are.
        if (NetUtil.isNetworkConnected(mContext)) {
            noNetWorkLayout.setVisibility(View.INVISIBLE);
            rootView.setVisibility(View.VISIBLE);
            mListview.setVisibility(View.VISIBLE);
            isEmpty = true;
            queryData();
        } else {
            DialogUtil.showToast(mContext, "请检查网络");
        }
    }

    @Override
    public void onClick(View v) {
        // All three retry buttons set isEmpty to true before queryData, so each retry behaves like
        // the first load.
        switch (v.getId()) {
            case R.id.btn_left:
                this.finish();
                break;
            case R.id.tv_refresh_upload:
                //网络无数据的刷新事件
                noNetworkRefresh();
                break;
            case R.id.lv_no_data:
                //数据为空的刷新事件
                isEmpty = true;
                noDataLayout.setVisibility(View.INVISIBLE);
                mListview.setVisibility(View.VISIBLE);
                queryData();
                break;
            case R.id.btn_refresh_upload:
                //加载失败后 数据刷新事件
                isEmpty = true;
                failureLayout.setVisibility(View.INVISIBLE);
                mListview.setVisibility(View.VISIBLE);
                queryData();
                break;
        }
    }

    private void setZrcListView() {
        mZrcListview = (ZrcListView) findViewById(R.id.dataList);

        mList = new ArrayList<NewVipVO>();
        mAdapter = new NewVipAdapter(mContext, mList);
        //设置适配器
        mZrcListview.setAdapter(mAdapter);

        NewVipRefreshListener refreshListener = new NewVipRefreshListener(this);
        NoOpLoadListener loadMoreListener = new NoOpLoadListener();

        PullRefreshHelper.bind(mContext, mZrcListview, refreshListener, loadMoreListener);
        //自动刷新
        mZrcListview.refresh();
    }

    private ZrcListView mZrcListview;

    //适配器
    NewVipAdapter mAdapter;

    //数据集合
    ArrayList<NewVipVO> mList;

    ListView mListview;

    private void setListView() {
        mListview = (ListView) findViewById(R.id.dataList);
        // Added as non-selectable, so it takes list position 0 and every data row sits one
        // position after its adapter index.
        mListview.addHeaderView(headView, null, false);
        mList = new ArrayList<NewVipVO>();
        mAdapter = new NewVipAdapter(mContext, mList);
        mListview.setAdapter(mAdapter);
        // The first load runs with isEmpty set, so a loading message is passed and rootView stays
        // hidden until a result arrives.
        isEmpty = true;
        queryData();
        // The scroll listener drives paging through queryLoadData. Item clicks open the detail
        // screen for a date.
        mListview.setOnScrollListener(new NewVipScrollListener(this));
        mListview.setOnItemClickListener(new NewVipItemClickListener(this));
    }

    /**
     * Always asks for page 1. NewVipListCallback receives the result and only hands it to
     * queryTotal, so nothing is shown until the total arrives. A loading message is passed only
     * when isEmpty is set, so pull-to-refresh runs without one.
     */
    final void queryData() {
        currPage = 1;

        String loading;
        if (isEmpty) {
            loading = "正在加载";
        } else{
            loading = null;
        }
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("page", "" + currPage));
        NetUtil.queryListByGet(mContext, loading, "https://api.shop.example/v2/customer/statistics", params, NewVipVO.class, new NewVipListCallback(this));
    }

    /**
     * Set to true for the first load and for retries, and cleared by pull-to-refresh.
     * NewVipTotalCallback clears it after a successful load.
     */
    boolean isEmpty = false;
    /**
     * Set by NewVipScrollListener while the last row is on screen, and read when scrolling stops.
     */
    boolean isScroll;

    /**
     * Leaves only the failure layout showing. rootView is made visible again in case a start
     * callback hid it.
     */
    final void setFailureView() {
        rootView.setVisibility(View.VISIBLE);
        failureLayout.setVisibility(View.VISIBLE);
        mListview.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        noNetWorkLayout.setVisibility(View.GONE);
    }

    /**
     * Increments the page before the request and passes no loading message. Nothing here rolls the
     * page back if the request fails or returns an empty page.
     */
    final void queryLoadData() {
        currPage = currPage + 1;
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("page", "" + currPage));
        NetUtil.queryListByGet(mContext, null, "https://api.shop.example/v2/customer/statistics", params, NewVipVO.class, new NewVipLoadMoreCallback(this));
    }

    /**
     * list is the page already fetched by queryData. It is carried into NewVipTotalCallback so the
     * rows and the header count are updated together. The total request itself sends no
     * parameters.
     */
    final void queryTotal(List<NewVipVO> list) {
        String loading;
        if (isEmpty) {
            loading = "正在加载";
        } else {
            loading = null;
        }
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        NetUtil.queryObjectByGet(mContext, loading, "https://api.shop.example/v2/account/stat", params, NewVipTotal.class, new NewVipTotalCallback(this, list));
    }

    private void refreshDataUI() {
        ptr_frame = (PtrFrameLayout) findViewById(R.id.ptr_frame);
        NewVipPtrHandler handler = new NewVipPtrHandler(this);
        // Keeps sideways drags from starting a pull.
        ptr_frame.disableWhenHorizontalMove(true);
        PullRefreshHelper.bind(mContext, ptr_frame, handler);
    }
}
