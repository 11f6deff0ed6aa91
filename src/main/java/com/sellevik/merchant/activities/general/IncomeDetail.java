/*
 * Provides the shared base for income-detail list screens. Subclasses supply the endpoint and base
 * query parameters through initUrl and initParams, which initView calls after the views are found.
 * loadData clears the list and requests page 1 with those parameters plus "page".
 * IncomeDetailRefreshCallback then passes the response to showIncomeList, which appends rows,
 * passes the min and max values to the adapter and shows the total. Refresh and load-more come
 * from listener classes that each receive this activity.
 */
package com.sellevik.merchant.activities.general;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.adapter.RectBargernealAdapter;
import com.sellevik.merchant.bean.GernalDetailDataListVO;
import com.sellevik.merchant.bean.GernalIncomeValueBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.widgets.PullRefreshHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

public abstract class IncomeDetail extends BaseActivity implements View.OnClickListener {
    private View leftButton;
    private TextView titleText;
    private TextView rightText;
    TextView totalText;
    private LinearLayout noNetworkLayout;
    private Button refreshButton;
    ZrcListView listView;
    String url;
    List<BasicNameValuePair> params;
    RectBargernealAdapter adapter;
    int pageIndex;
    ArrayList<GernalIncomeValueBean> incomeValues;
    /**
     * Page of the most recent request. loadData sets it to 1.
     */
    protected int requestPage;
    boolean loading;
    LinearLayout incomeLayout;

    {
        this.pageIndex = 1;
        this.requestPage = 0;
        this.loading = false;
    }

    /**
     * A non-empty page first computes the min and max values on the response object. It then
     * appends the rows to the adapter's list, gives the adapter those bounds, refreshes it and
     * ends the refresh indicator. An empty page hides the list view. The total text is set in both
     * cases.
     */
    static void showIncomeList(IncomeDetail detail, GernalDetailDataListVO vo) {
        ArrayList<GernalIncomeValueBean> list = vo.getList();
        if (list.size() > 0) {
            vo.updateMinAndMaxValue();
            detail.incomeValues.addAll(list);
            detail.adapter.setMinMaxValue(vo.getMinValue(), vo.getMaxValue());
            detail.adapter.notifyDataSetChanged();
            PullRefreshHelper.finishRefresh(detail.listView);
        } else {
            detail.listView.setVisibility(View.GONE);
        }
        detail.totalText.setText(vo.getTotal_amount() + "");
    }

    /**
     * Starts over: it empties the shown rows and asks for page 1. message is passed on to NetUtil.
     */
    final void loadData(String message) {
        this.incomeValues.clear();
        requestPage = 1;
        try {
            NetUtil.queryObjectByGet(this.mContext, message, this.url, paramsForPage(requestPage), GernalDetailDataListVO.class,new IncomeDetailRefreshCallback(this));
        }catch (Exception e) {

        }
    }

    /**
     * A copy of the params with the page to ask for: each request adds its common params to the
     * list it is given.
     */
    final List<BasicNameValuePair> paramsForPage(int page) {
        // Copies the list so this.params is never changed. For example, base params [type=1] and
        // page 2 give [type=1, page=2], and a later call for page 3 does not carry page=2 along.
        List<BasicNameValuePair> pageParams = new ArrayList<BasicNameValuePair>(this.params);
        pageParams.add(new BasicNameValuePair("page", page + ""));
        return pageParams;
    }

    protected abstract void initUrl();

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setParams(List<BasicNameValuePair> params) {
        this.params = params;
    }

    protected abstract void initParams();

    @Override
    public int bindLayout() {
        return R.layout.activity_data_gendetail;
    }

    public final TextView getTitleView() {
        return this.titleText;
    }

    @Override
    public void doBusiness(Context mContext) {
        // Offline, only the no-network panel is shown. Online, the list loads from page 1.
        if (!NetUtil.isNetworkConnected(this.mContext)) {
            this.noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            int currentPage = this.pageIndex;
            int currentRequest = this.requestPage;
            this.loadData("正在加载");
        }
    }

    @Override
    public void initView(View view) {
        // Empty default. Subclasses replace it through setParams in initParams.
        this.params = new ArrayList();
        incomeLayout = (LinearLayout) view.findViewById(R.id.lv_income);
        incomeLayout.setVisibility(View.INVISIBLE);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        this.rightText = (TextView) view.findViewById(R.id.tv_right);
        this.leftButton = view.findViewById(R.id.btn_left);
        this.leftButton.setOnClickListener(this);
        this.rightText.setVisibility(View.GONE);
        noNetworkLayout = (LinearLayout) view.findViewById(R.id.layout_no_network);
        refreshButton = (Button) findViewById(R.id.tv_refresh_upload);
        noNetworkLayout.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        listView = (ZrcListView) view.findViewById(R.id.dataList);
        totalText = (TextView) view.findViewById(R.id.total_value);
        // initParams runs after titleText is assigned, because subclasses set the title through
        // getTitleView. It also runs before initUrl.
        this.initParams();
        this.initUrl();
        IncomeDetailRefreshListener refreshListener = new IncomeDetailRefreshListener(this);
        IncomeDetailLoadMoreListener loadMoreListener = new IncomeDetailLoadMoreListener(this);
        PullRefreshHelper.setup(mContext, listView, refreshListener, loadMoreListener);
        // Must exist before doBusiness calls loadData, which clears it. This list is the one the
        // adapter displays.
        this.incomeValues = new ArrayList();
        adapter = new RectBargernealAdapter(mContext, incomeValues);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                this.finish();
                break;

            case R.id.tv_refresh_upload:
            case R.id.layout_no_network:
                // Retry hides the panel and reruns doBusiness, which shows the panel again if the
                // connection check there fails.
                if (NetUtil.isOpenNetwork(mContext)) {
                    noNetworkLayout.setVisibility(View.GONE);
                    doBusiness(mContext);
                } else {
                    DialogUtil.showToast(mContext, "检查网络");
                }
                break;
        }
    }
}
