/*
 * Runs the parent-merchant home screen, which shows today's income in an animated NumberView and a
 * paged list of sub-merchant income inside a pull-to-refresh frame. doBusiness starts loading:
 * reloadIncome asks for today's income through TotalAmountCallback, then resets paging, clears the
 * merchant list and calls loadMerchants for page 1, whose result goes to MerchantListCallback.
 * LoadMoreTouchListener reads and bumps moveCount and pageIndex, then calls loadMerchants for the
 * next page. The activity registers as a connectivity listener in doBusiness and unregisters in
 * onDestroy. The header buttons open the search, settings, income detail and settlement screens.
 */
package com.sellevik.merchant.activities.general;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.activities.me.SettingActivity;
import com.sellevik.merchant.adapter.GeneralMerchantAdapter;
import com.sellevik.merchant.bean.DetailDataListVO;
import com.sellevik.merchant.bean.GeneralMerchantBean;
import com.sellevik.merchant.common.ConnectivityListener;
import com.sellevik.merchant.common.ConnectivityMonitor;
import com.sellevik.merchant.common.update.UpdateService;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.AppHelper;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.StringUtil;
import com.sellevik.merchant.widgets.AppUtils;
import com.sellevik.merchant.widgets.ListViewForScrollView;
import com.sellevik.merchant.widgets.NumberView;
import com.sellevik.merchant.widgets.PullRefreshHelper;

import launcher.ActivityLauncher;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GeneralMainActivity extends BaseActivity implements View.OnClickListener, ConnectivityListener {
    private TextView settingText;
    private TextView settlementText;
    private TextView titleText;
    private NumberView incomeView;
    PtrFrameLayout refreshLayout;
    LinearLayout searchLayout;
    ScrollView scrollView;
    private ListViewForScrollView merchantListView;
    private static LinearLayout noNetworkLayout;
    private Button refreshButton;
    private String merName;
    private ScrollView contentScroll;
    private LinearLayout contentLayout;
    List<GeneralMerchantBean.Data> merchants;
    GeneralMerchantAdapter merchantAdapter;
    LinearLayout listDataLayout;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 means
     * the first press always shows the toast, because the current time minus 0 is far above 2000.
     */
    private long lastBackTime = 0L;
    // move events counted since the last touch-up on the scroll view
    int moveCount;


    /**
     * Page number sent with each sub-merchant list request. It starts at 1, reloadIncome resets it
     * to 1, and LoadMoreTouchListener adds 1 before each next-page load.
     */
    int pageIndex;

    public GeneralMainActivity() {
        this.pageIndex = 1;
    }

    /**
     * Formats the amount with StringUtil.formatDecimal, left-pads it with zeros and gives it to
     * the NumberView as its target, replacing the "00000000.00" set in initView.
     */
    void showIncome(final double income) {
        final String neededMoney = StringUtil.padLeftZeros(StringUtil.formatDecimal(income));
        this.incomeView.setTargetNum(neededMoney);
        incomeView.setVisibility(View.VISIBLE);

    }


    /**
     * With no network, shows a zero income and sends no income request. With network, asks the
     * income endpoint for the current day. In both cases it then reloads the merchant list from
     * page 1. message is only passed on to NetUtil.
     */
    void reloadIncome(String message) {
        if (!NetUtil.isOpenNetwork(mContext)) {
            final String fem = StringUtil.padLeftZeros("0.00");
            this.showIncome(Double.parseDouble("0.00"));
        } else {
            try {
                List<BasicNameValuePair> paramLists = new ArrayList();
                // from_date and to_date get the same compact current date, so the range covers
                // only today.
                paramLists.add(new BasicNameValuePair("from_date", StringUtil.currentDateCompact()));
                paramLists.add(new BasicNameValuePair("to_date", StringUtil.currentDateCompact()));
                NetUtil.queryObjectByGet(mContext, message, "https://api.shop.example/v2/parentmerchant/income", false, paramLists, new TotalAmountCallback(this));
            }catch (Exception e) {

            }
        }
        // This runs even when offline, so the list is always cleared and page 1 is always
        // requested again.
        pageIndex = 1;
        // merchants is the same list the adapter holds, so clearing it empties the shown rows.
        // initView must have created it before this runs.
        merchants.clear();
        loadMerchants("");
    }

    /**
     * Asks for page pageIndex of sub-merchant income with an empty merchant id and an empty
     * keyword. This is the same endpoint the search screen calls with a keyword.
     * MerchantListCallback receives the result.
     */
    final void loadMerchants(String message) {
        try {
            List<BasicNameValuePair> merchantParams = new ArrayList();
            merchantParams.add(new BasicNameValuePair("mer_basic_id", ""));
            merchantParams.add(new BasicNameValuePair("page", pageIndex + ""));
            merchantParams.add(new BasicNameValuePair("search_keyword", ""));
            NetUtil.queryListByGet(this.mContext, message, "https://api.shop.example/v2/parentmerchant/sub_merchant_income_by_date", merchantParams, GeneralMerchantBean.Data.class, new MerchantListCallback(this));
        }catch (Exception e) {

        }
    }

    /**
     * Swaps the scroll view's touch handler for a NoOpTouchListener, which takes the place
     * of the load-more listener set in initView.
     */
    static void replaceScrollTouchListener(GeneralMainActivity activity) {
        activity.scrollView.setOnTouchListener(new NoOpTouchListener());
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_general_merchant;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void doBusiness(Context mContext) {
        // Offline, it only shows zero income. Online, reloadIncome loads both the income and the
        // list. It then listens for connectivity changes (onConnect and onDisconnect) and starts
        // the update service in notification mode.
        if (!NetUtil.isNetworkConnected(this.mContext)) {
            String formatZeroDecimal = StringUtil.padLeftZeros("0.00");
            this.showIncome(Double.parseDouble("0.00"));
        } else {
            this.reloadIncome("正在加载");
        }
        ConnectivityMonitor.addListener(this);
        UpdateService.getInstance().start(this, UpdateService.UpdateMode.UPDATE_IN_NOTIFICATION, false);
    }

    @Override
    public void initView(View view) {
        DetailDataListVO t = new DetailDataListVO();
        view.findViewById(R.id.btn_left).setOnClickListener(this);
        this.settingText = (TextView) view.findViewById(R.id.tv_right);
        this.settingText.setText("设置");
        this.settingText.setOnClickListener(this);
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
        // The merchant name stored under "mer_name", or an empty string. It is kept in merName and
        // later passed as the income-detail title.
        merName = AppUtils.getStringPref(getContext(), "mer_name", "");
        if (!TextUtils.isEmpty(merName)) {
            titleText.setText(merName);
        } else {
            titleText.setText("");
        }
        // Looked up by the same id as contentScroll below. replaceScrollTouchListener sets its
        // listener through this field.
        scrollView = (ScrollView) findViewById(R.id.scrollview);

        refreshLayout = (PtrFrameLayout) view.findViewById(R.id.ptr_frame);
        view.findViewById(R.id.btn_left).setVisibility(View.GONE);
        this.settlementText = (TextView) view.findViewById(R.id.tv_left);
        this.settlementText.setText("结算");
        this.settlementText.setOnClickListener(this);
        this.settlementText.setVisibility(View.VISIBLE);
        merchantListView = (ListViewForScrollView) view.findViewById(R.id.merchant_dataList);
        contentScroll = (ScrollView) view.findViewById(R.id.scrollview);
        view.findViewById(R.id.fr_layout);
        contentLayout = (LinearLayout) view.findViewById(R.id.lv_view);
        this.incomeView = (NumberView) view.findViewById(R.id.btn_jinshou);
        this.incomeView.setOnClickListener(this);
        this.incomeView.setBackground1(R.drawable.home_icon_frametwo);
        this.incomeView.setLightBg(R.drawable.home_icon_projectiontwo);
        this.incomeView.setDuration(NumberView.Duration.SHOT);
        // Shown until showIncome sets a real target.
        this.incomeView.setInitNumber("00000000.00");
        // Hidden at start. The retry click handler hides it again when the network comes back.
        noNetworkLayout = (LinearLayout) view.findViewById(R.id.layout_no_network);
        refreshButton = (Button) view.findViewById(R.id.tv_refresh_upload);
        noNetworkLayout.setVisibility(View.GONE);
        noNetworkLayout.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        searchLayout = (LinearLayout) view.findViewById(R.id.btn_search);
        searchLayout.setOnClickListener(this);
        listDataLayout = (LinearLayout) view.findViewById(R.id.lv_listdata);
        merchants = new ArrayList<>();
        merchantAdapter = new GeneralMerchantAdapter(mContext, merchants);
        merchantListView.setAdapter(merchantAdapter);
        // Loads the next page when a drag ends at the bottom of the scroll view.
        contentScroll.setOnTouchListener(new LoadMoreTouchListener(this));
        PullToRefreshHandler refreshHandler = new PullToRefreshHandler(this);
        // Pulls that move sideways do not start a refresh. PullToRefreshHandler gets this activity
        // for its refresh work.
        refreshLayout.disableWhenHorizontalMove(true);
        PullRefreshHelper.setup(mContext, refreshLayout,refreshHandler);
    }
    @Override
    public void onBackPressed() {
        // Exiting takes two presses within 2000 ms. For example, a press at 10000 shows the toast.
        // A second press at 11500 is 1500 ms later, so it finishes. A press at 12500 instead would
        // be 2500 ms later, so it shows the toast again and restarts the timer.
        if (System.currentTimeMillis() - lastBackTime > 2000) {
            DialogUtil.showToast(mContext, "再按一次退出软件");
            lastBackTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * 链接网络成功
     */
    @Override
    public void onConnect(int connectType) {
        // Each time the network comes up, the app config is fetched again using the application
        // context.
        AppHelper.getInstance().fetchConfig(getApplicationContext());

    }

    /**
     * 网络连接关闭
     */
    @Override
    public void onDisconnect() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Guarded in case the view was never set up. destory releases the NumberView.
        if (this.incomeView != null) {
            this.incomeView.destory();
        }
        ConnectivityMonitor.removeListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.btn_search:
                ActivityLauncher.launch(mContext, GerneralSearchActivity.class, null);
                break;

            case R.id.tv_right:
                ActivityLauncher.launch(mContext, SettingActivity.class, null);
                break;
            case R.id.btn_jinshou:
                bundle = new Bundle();
                // GernalIncomeDetailActivity reads this "title" extra for its header.
                bundle.putString("title", merName);
                ActivityLauncher.launch(mContext, GernalIncomeDetailActivity.class, bundle);
                break;

            case R.id.tv_refresh_upload:
            // The retry button and the no-network panel both act only when connected. They restore
            // the content background and views, then reload. Otherwise they show a toast.
            case R.id.layout_no_network:
                if (NetUtil.isNetworkConnected(mContext)) {
                    contentScroll.setBackground(this.getResources().getDrawable(R.drawable.general_bg_color_default));
                    noNetworkLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    reloadIncome("正在加载");
                } else {
                    DialogUtil.showToast(mContext, "检查网络");
                }
                break;
            case R.id.tv_left:
                bundle = new Bundle();
                // SettlementIncomeActivity.initView reads this "type" extra into its type field.
                // loadList there sets type to 1 before each request.
                bundle.putInt("type", 0);
                ActivityLauncher.launch(mContext, SettlementIncomeActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
