/*
 * Shows the paged history of QR payments in a pull-to-refresh list. loadFirstPage resets the page
 * counter and fetches page 1, and pull-to-refresh and the retry taps both call it.
 * HistoryLoadMoreListener fetches later pages with the same counter and orders list. The panels
 * for no data, no network and failure are switched by the page callbacks and cleared again by the
 * retry taps in onClick.
 */
package com.sellevik.merchant.activities.me.qcodepay;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.adapter.QCodePayAdapter;
import com.sellevik.merchant.bean.QcodePayHistroyVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.widgets.PullRefreshHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

public class QCodePayHistoryActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout noNetworkPanel;
    LinearLayout noDataPanel;
    LinearLayout failurePanel;
    TextView noDataText;
    ZrcListView listView;
    private BaseAdapter adapter;
    /**
     * Chooses whether loadFirstPage passes loading text; pull-to-refresh clears it and each retry
     * tap sets it again.
     */
    boolean showLoadingHint = true;
    /**
     * The next page number is shared with HistoryLoadMoreListener; loadFirstPage resets it to 1
     * and each load-more adds one.
     */
    int page = 1;
    /**
     * The one list that the adapter shows and that every history request passes to NetUtil, so it
     * must be created before the first load.
     */
    List<QcodePayHistroyVO> orders;
    private TextView titleText;
    private TextView rightTitle;
    private Button networkRetryButton;
    private Button refreshButton;
    private View backButton;
    Context context;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_refresh_upload:
            // The no-network retry checks the connection first and only shows a toast while still
            // offline, so the panels stay as they are.
            if (NetUtil.isNetworkConnected(mContext)) {
                noDataPanel.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                noNetworkPanel.setVisibility(View.GONE);
                showLoadingHint = true;
                loadFirstPage();
                
            } else {
                DialogUtil.showToast(mContext, "网络异常,请检查网络");
            }
            break;
        // The failure-panel retry hides the failure panel; the other two retries hide the
        // no-network panel instead.
        case R.id.btn_refresh_upload:
            noDataPanel.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            failurePanel.setVisibility(View.GONE);
            showLoadingHint = true;
            loadFirstPage();
            break;
        case R.id.lv_no_data:
            noDataPanel.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            noNetworkPanel.setVisibility(View.GONE);
            showLoadingHint = true;
            loadFirstPage();
            break;
        case R.id.btn_left:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_qcode_pay_history;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initView(View view) {
        context = this;
        titleText = (TextView) findViewById(R.id.tv_title);
        rightTitle = (TextView) findViewById(R.id.tv_right);
        backButton = findViewById(R.id.btn_left);
        titleText.setText("二维码收款");
        backButton.setOnClickListener(this);
        rightTitle.setVisibility(View.GONE);

        listView = (ZrcListView) findViewById(R.id.dataList);
        noDataPanel = (LinearLayout) findViewById(R.id.lv_no_data);
        noDataPanel.setOnClickListener(this);
        noDataText = (TextView) findViewById(R.id.tv_no_data);
        noNetworkPanel = (LinearLayout) findViewById(R.id.layout_no_network);
        networkRetryButton = (Button) findViewById(R.id.tv_refresh_upload);
        networkRetryButton.setOnClickListener(this);
        failurePanel = (LinearLayout) findViewById(R.id.layout_failure);
        refreshButton = (Button) findViewById(R.id.btn_refresh_upload);
        refreshButton.setOnClickListener(this);

        // Refresh reloads page 1 with no loading text, while load-more advances the page and
        // appends through HistoryNextPageCallback.
        final HistoryRefreshListener refreshListener = new HistoryRefreshListener(this);
        final HistoryLoadMoreListener loadMoreListener = new HistoryLoadMoreListener(this);
        PullRefreshHelper.init(context, listView, refreshListener, loadMoreListener);

        // The list and adapter are created before loadFirstPage so that the first request has a
        // list to pass.
        orders = new ArrayList<QcodePayHistroyVO>();
        adapter = new QCodePayAdapter(context, orders);
        listView.setAdapter(adapter);
        loadFirstPage();
    }

    final void loadFirstPage() {
        // The loading text is shown only when the flag is set; pull-to-refresh clears the flag, so
        // its reload passes null.
        final String showLoadingString = showLoadingHint ? "正在加载中" : null;
        // Resetting to 1 here means the next load-more asks for page 2 again after any refresh or
        // retry.
        page = 1;
        final List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("page", String.valueOf(page)));
        NetUtil.queryDataByParamsWithGet(context, "https://api.shop.example/v2/order/history", listView, orders,
                QcodePayHistroyVO.class, showLoadingString, true, params, false, new HistoryFirstPageCallback(this));
    }
}
