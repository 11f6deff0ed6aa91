/*
 * Another settlement-record list screen, built on a BaseActivity with initViews and initData
 * hooks. initViews sets the layout and header, wires the back button, the empty-data and
 * no-network panels, and finds the list. initData uses the context and listView set there to
 * attach the refresh and load-more listeners, bind an adapter over a new cashList and start a
 * refresh. loadList sends the current page and type 2 through NetUtil with a CrashListCallback;
 * refreshList first sets the page back to one.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.fcuh.merchant.R;
import com.sellevik.merchant.adapter.CrashListAdapter;
import com.sellevik.merchant.base.BaseActivity;
import com.sellevik.merchant.bean.CashListBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.widgets.PullRefreshHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

public class CrashList extends BaseActivity implements View.OnClickListener {
    ZrcListView listView;

    private CrashListAdapter adapter;

    /**
     * Null until initData assigns it, so loadList only has a URL after initData has run.
     */
    String listUrl;

    Context context;

    /**
     * Created in initData and given to both the adapter and each NetUtil request.
     */
    List<CashListBean> cashList;

    /**
     * Only refreshList writes it here, setting it back to 1; loadList sends whatever value it
     * holds.
     */
    int page = 1;

    int listType;
    LinearLayout noNetworkLayout;
    LinearLayout noDataLayout;

    // 按当前页加载结算记录
    void loadList() {
        // Reassigned on every call, so each query carries type "2".
        listType = 2;
        List<BasicNameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("page", "" + page));
        pairs.add(new BasicNameValuePair("type", listType + ""));
        // Passes null where CashListActivity passes a loading message.
        NetUtil.queryDataByParamsWithGet(context, listUrl, listView, cashList, CashListBean.class, null, true, pairs, false,
                new CrashListCallback(this));
    }

    // 回到第一页重新加载结算记录
    void refreshList() {
        page = 1;
        loadList();
    }

    @SuppressLint("CutPasteId")
    @Override
    protected final void initViews() {
        // ADJUST_PAN makes the window pan instead of resize when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_crash_listview);
        setHeaderTitle("分成收入结算记录");
        returnButton.setOnClickListener(this);
        noDataLayout = (LinearLayout) findViewById(R.id.text_no_data_tip);
        noDataLayout.setOnClickListener(this);
        noNetworkLayout = (LinearLayout) findViewById(R.id.layout_no_network);
        noNetworkLayout.setVisibility(View.GONE);
        noNetworkLayout.setOnClickListener(this);
        new Gson();
        // Set here because initData, loadList and the click handlers all pass it on.
        context = this;
        listView = (ZrcListView) findViewById(R.id.crash_List);

    }

    @Override
    protected final void initData() {
        listUrl = "https://api.shop.example/v2/settlement/get_list";
        CrashListRefreshListener refreshListener = new CrashListRefreshListener(CrashList.this);
        CrashListLoadMoreListener loadMoreListener = new CrashListLoadMoreListener(CrashList.this);
        PullRefreshHelper.init(context, listView, refreshListener, loadMoreListener);

        cashList = new ArrayList<CashListBean>();
        adapter = new CrashListAdapter(context, cashList);
        listView.setAdapter(adapter);
        // Starts the first load through the refresh listener, after the adapter is bound.
        listView.refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_base_header_retrurn:
                finish();
                break;
            case R.id.text_no_data_tip:
                listView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                listView.refresh();
                break;
            case R.id.tv_refresh_upload:
                /**点击  网络界面 的刷新按钮*/
                if (NetUtil.isNetworkConnected(context)) {
                    noNetworkLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    listView.setRefreshFail("加载失败");
                    listView.refresh();
                } else {
                    DialogUtil.showToast(context, "检查网络");
                }
                break;
            // Tapping the panel itself does the same as its refresh button while connected, but
            // does nothing when offline.
            case R.id.layout_no_network:
                /**网络界面*/
                if (NetUtil.isNetworkConnected(context)) {
                    noNetworkLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    listView.setRefreshFail("加载失败");
                    listView.refresh();
                }
                break;
            default:
                break;
        }

    }
}
