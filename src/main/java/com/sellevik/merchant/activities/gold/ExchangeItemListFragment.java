/*
 * One tab of the exchange-record screen: a pull-to-refresh list of records for a single product
 * type, fetched 15 per page from the verify-list endpoint. The view is inflated once and cached in
 * rootView, and on that first inflation the list, adapter, listeners and four status layers are
 * wired and page 1 is requested. Package helper classes reach the fields directly and call the
 * static loadMore and showStatus, while the retry and reload listeners lead back to loadFirstPage.
 * productType must be set before the view is created, because the first request reads it.
 */
package com.sellevik.merchant.activities.gold;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.adapter.ExchangeHistoryAdapter;
import com.sellevik.merchant.bean.ExchangeHistoryVO;
import com.sellevik.merchant.constants.ComStatus;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.widgets.PullRefreshHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

public class ExchangeItemListFragment extends android.support.v4.app.Fragment {

    // 三个状态层
    View noDataView;
    /**
     * Text inside the empty layer; showStatus writes the no-record message into it.
     */
    TextView noDataText;
    View failureView;
    View noNetworkView;
    // fragment视图
    private View rootView;
    // 数据列表
    ZrcListView listView;
    List<ExchangeHistoryVO> historyList;

    /**
     * Sent as product_type on every request; ExchangeListActivity sets 1 for the first tab and 2
     * for the second.
     */
    int productType = 1; // 商品类型
    int page;// 加载页码
    /**
     * When true, loadFirstPage passes a loading message to the request; nothing in this class sets
     * it to false.
     */
    boolean showLoading = true;// 是否显示进度框

    /**
     * Returns a bare instance with productType 1; callers set the type afterwards through
     * setProductType.
     */
    public static Fragment newInstance() {
        return new ExchangeItemListFragment();
    }

    // 加载下一页
    static void loadMore(ExchangeItemListFragment fragment) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // Pre-incremented, so the request after page 1 asks for page 2; it shares productType and
        // the page size of 15 with loadFirstPage and differs in the true flag and in using
        // ExchangeItemToastCallback.
        params.add(new BasicNameValuePair("page", ++fragment.page + ""));
        params.add(new BasicNameValuePair("product_type", fragment.productType + ""));
        params.add(new BasicNameValuePair("page_size", "15"));
        NetUtil.queryDataByParamsWithGet(fragment.getActivity(),
                "https://api.shop.example/v2/gold/get_verify_list", fragment.listView,
                fragment.historyList, ExchangeHistoryVO.class, null, true, params, true,
                new ExchangeItemToastCallback(fragment));
    }

    /**
     * Each listed state makes exactly one of the four layers visible (empty, no network, list,
     * failure); any other value leaves them as they are.
     */
    static void showStatus(ExchangeItemListFragment fragment, ComStatus.ShowView view) {
        switch (view) {
            case NO_DATA:
                fragment.noNetworkView.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.GONE);
                fragment.failureView.setVisibility(View.GONE);
                fragment.noDataView.setVisibility(View.VISIBLE);
                fragment.noDataText.setText("还没有兑换记录噢!");
                break;
            case NO_NETWORK:
                fragment.noNetworkView.setVisibility(View.VISIBLE);
                fragment.listView.setVisibility(View.GONE);
                fragment.noDataView.setVisibility(View.GONE);
                fragment.failureView.setVisibility(View.GONE);
                break;
            case NORMAL:
                fragment.noNetworkView.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.failureView.setVisibility(View.GONE);
                fragment.noDataView.setVisibility(View.GONE);
                break;
            case FAIL:
                fragment.noNetworkView.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.GONE);
                fragment.failureView.setVisibility(View.VISIBLE);
                fragment.noDataView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Takes effect only for requests built afterwards, so it must run before onCreateView triggers
     * the first load.
     */
    public final void setProductType(int type) {
        this.productType = type;
    }

    public final void loadFirstPage() {
        String txt = null;
        if (showLoading) {
            txt = "正在加载";
        }
        // Resetting here means that after a refresh or retry the next load-more asks for page 2
        // again.
        page = 1;

        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("page", page + ""));
        params.add(new BasicNameValuePair("product_type", productType + ""));
        params.add(new BasicNameValuePair("page_size", "15"));
        NetUtil.queryDataByParamsWithGet(getActivity(),
                "https://api.shop.example/v2/gold/get_verify_list", listView, historyList,
                ExchangeHistoryVO.class, txt, true, params, false,
                new ExchangeItemStatusCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the cached root is returned as is, so the list keeps its rows and no new
        // first-page request is made.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_exchange_list, container, false);
            listView = (ZrcListView) rootView.findViewById(R.id.list_view);
            listView.setRefreshFail("暂无兑换记录");
            historyList = new ArrayList<ExchangeHistoryVO>();
            ExchangeItemRefreshListener refreshListener = new ExchangeItemRefreshListener(
                    this);
            ExchangeItemLoadMoreListener loadMoreListener = new ExchangeItemLoadMoreListener(
                    this);
            PullRefreshHelper.setup(getActivity(), listView, refreshListener,
                    loadMoreListener);
            ExchangeHistoryAdapter adapter = new ExchangeHistoryAdapter(
                    getActivity(), historyList);
            listView.setAdapter(adapter);

            // 网络状态处理
            noNetworkView = rootView.findViewById(R.id.layout_no_network);
            noDataView = rootView.findViewById(R.id.lv_no_data);// 无数据
            noDataText = (TextView) rootView.findViewById(R.id.tv_no_data);
            failureView = rootView.findViewById(R.id.layout_failure);// 加载失败
            // Three controls get their own listeners holding this fragment: tv_refresh_upload
            // here, the empty layer itself and btn_refresh_upload.
            rootView.findViewById(R.id.tv_refresh_upload).
                    setOnClickListener(new ExchangeItemRetryClickListener(this));

            noDataView.setOnClickListener(new ExchangeItemReloadClickListener(this));
            rootView.findViewById(R.id.btn_refresh_upload)
                    .setOnClickListener(new ExchangeItemNetworkRetryClickListener(this));
            // The first page is fetched only on this first inflation.
            loadFirstPage();
        }
        return rootView;
    }
}
