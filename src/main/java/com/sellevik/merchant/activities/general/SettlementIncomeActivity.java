/*
 * Shows the merchant's settlement income screen. loadTotal asks the withdraw/money endpoint for
 * the amount, and SettlementAmountCallback receives it. loadList hands the paged
 * settlement/get_list request to NetUtil.queryDataByParamsWithGet along with the list view and
 * cashList, the same list the adapter shows. SettlementListFinishCallback runs when that request
 * finishes. Refresh, load-more and item clicks are handled by listener classes that get this
 * activity; they can restart from page 1 through reloadList.
 */
package com.sellevik.merchant.activities.general;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.adapter.BusinessIncomeAdapter;
import com.sellevik.merchant.bean.CashListBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.widgets.PullRefreshHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

public class SettlementIncomeActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText;
    private LinearLayout noNetworkLayout;
    TextView totalMoneyText;
    TextView infoText;
    ZrcListView listView;
    private BusinessIncomeAdapter adapter;
    LinearLayout contentLayout;
    String url = "https://api.shop.example/v2/settlement/get_list";
    List<CashListBean> cashList = new ArrayList();
    /**
     * initView may set type from the "type" extra, but loadList sets both page and type to 1
     * before every request.
     */
    int page = 1;
    int type = 1;


    private void loadTotal() {
        try {
            final List<BasicNameValuePair> merchant = new ArrayList();
            // Both dates are sent empty.
            merchant.add((new BasicNameValuePair("from_date", "")));
            merchant.add((new BasicNameValuePair("to_date", "")));
            NetUtil.queryObjectByGet(this.mContext, "", "https://api.shop.example/v2/withdraw/money", true, merchant, new SettlementAmountCallback(this));
        } catch (Exception e) {

        }
    }

    /**
     * Always requests page 1 with type 1. message is passed through, and reloadList sends null.
     */
    final void loadList(Context mContext, String message) {
        page = 1;
        type = 1;
        try {
            List<BasicNameValuePair> listParams = new ArrayList();
            listParams.add((new BasicNameValuePair("page", page + "")));
            listParams.add((new BasicNameValuePair("type", type + "")));
            NetUtil.queryDataByParamsWithGet(mContext, this.url, this.listView, this.cashList, CashListBean.class, message, true, listParams, false, new SettlementListFinishCallback(this));
        }catch (Exception e) {

        }
    }

    /**
     * Static entry point for the listener classes. It reloads from page 1 with a null message.
     */
    static void reloadList(SettlementIncomeActivity activity, Context context) {
        activity.loadList(context, null);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_generbusiness_income;
    }

    @Override
    public void doBusiness(Context mContext) {
        // Offline, it shows the no-network panel and hides the content. Online, it requests the
        // total and the first page of the list.
        if (!NetUtil.isNetworkConnected(this.mContext)) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);

        } else {
            loadTotal();
            loadList(this.mContext, "正在加载");
        }
    }

    @Override
    public void initView(View view) {
        Intent intent = this.getIntent();
        Bundle mBundle;
        // Without extras, type keeps its default of 1. With extras but no "type" key,
        // Bundle.getInt returns 0.
        if (intent != null && (mBundle = intent.getExtras()) != null) {
            this.type = mBundle.getInt("type");
        }
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_business_container);
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
        // The content starts invisible. Nothing in this class makes it visible again.
        contentLayout.setVisibility(View.INVISIBLE);
        this.titleText.setText("营业收入结算");
        this.noNetworkLayout = (LinearLayout) view.findViewById(R.id.layout_no_network);
        totalMoneyText = (TextView) view.findViewById(R.id.tv_opertate_income_totalmoney);
        // Clears the amount text until the total arrives.
        totalMoneyText.setText(null);
        this.infoText = (TextView) view.findViewById(R.id.tv_text);
        view.findViewById(R.id.btn_left).setOnClickListener(this);
        this.noNetworkLayout.setVisibility(View.GONE);
        this.listView = (ZrcListView) view.findViewById(R.id.lv_business_income);
        //设置下拉刷新监听
        SettlementRefreshListener refreshListener= new SettlementRefreshListener(this);
        SettlementLoadMoreListener loaderListener = new SettlementLoadMoreListener(this);
        PullRefreshHelper.setup(mContext,this.listView,refreshListener,loaderListener);

        this.adapter = new BusinessIncomeAdapter(SettlementIncomeActivity.this.mContext, cashList);
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(new SettlementItemClickListener(this));
        view.findViewById(R.id.tv_refresh_upload).setOnClickListener(this);
        // The total is also requested here, and doBusiness requests it again when connected.
        this.loadTotal();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refresh_upload:
                // doBusiness checks the network again and shows the panel again if still offline.
                noNetworkLayout.setVisibility(View.GONE);
                doBusiness(mContext);
                break;
            case R.id.btn_left:
                this.finish();
                break;
        }
    }

}
