/*
 * Appointment list screen. doBusiness builds the status filter choices from a string array, with
 * the first one selected, and creates the filter popup. initView wires up the title bar, the
 * no-data and no-network layouts and the pull-to-refresh list, then requests the first page and
 * the appointment settings. The list state (appointments, page, status) is per instance. The list
 * view, no-network layout, title bar, tip popup and context are static fields, shared with the
 * static helpers and showPopup.
 */
package com.sellevik.merchant.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import launcher.ActivityLauncher;
import com.sellevik.merchant.activities.appointment.SearchAppointmentActivity;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.adapter.YuYueAdapter;
import com.sellevik.merchant.bean.AppointmentEntity;
import com.sellevik.merchant.bean.AppointmentList;
import com.sellevik.merchant.bean.SelectTypeVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.StatisticsManager;
import com.sellevik.merchant.widgets.PullRefreshHelper;
import com.sellevik.merchant.widgets.TipPopup;
import com.sellevik.merchant.widgets.TypePopup;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

/**
 * 预约
 */
public class YuYueActivity extends BaseActivity implements OnClickListener {
    /**
     * context
     */
    private static Context sContext;

    private YuYueAdapter adapter;

    View searchButton;

    /**
     * This is the same list object passed to YuYueAdapter. First-page loads replace its contents,
     * and later pages are appended to it.
     */
    List<AppointmentEntity> appointments;

    /**
     * 状态码
     */
    int status;

    // ////////////////////////分页信息////////////////////////
    // 每页数量
    int pageSize = 10;
    // 页码
    int page;

    // 请求地址
    String url;

    // /////////按钮///////////
    private View leftButton;

    private TextView titleView;

    private TextView rightView;

    /** 状态筛选对话框 */
    TypePopup filterDialog;

    /** 列表控件 */
    static ZrcListView listView;

    /**
     * Only one tip popup is kept; showPopup dismisses a visible one before replacing it.
     */
    private static TipPopup popup;

    // //////////////////////////////无网络提示和刷新显示//////////////////////////////////////
    static View noNetworkLayout;

    /**
     * showPopup places the tip below this view, and it is set in initView, so initView must run
     * before showPopup.
     */
    private static View titleBar;

    /**
     * 显示气泡
     */
    public static void showPopup(String message) {

        // Dismissing the old popup first means at most one tip is on screen.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        // This uses the static sContext set by doBusiness, so it belongs to whichever instance set
        // it last.
        popup = new TipPopup(sContext);
        popup.setListener(new RefreshDelegate());
        popup.setTipMessage(message);
        popup.showBelow(titleBar);
    }

    TextView functionText;

    private View refreshView;

    // ////////////////////////页面显示切换//////////////////////////
    /** 有数据的页面区域 */
    LinearLayout dataView;

    /** 没有数据提示 */
    View noDataTip;

    TextView noDataText;

    // ////////////////////////刷新和加载更多监听器////////////////////////
    private zrc.widget.ZrcListView.OnStartListener refreshListener;

    private zrc.widget.ZrcListView.OnStartListener loadMoreListener;

    /**
     * These are the filter choices built from R.array.select_yuyue_types; only the first starts
     * selected.
     */
    private List<SelectTypeVO> types;

    @Override
    public int bindLayout() {
        return R.layout.activity_yuyue;
    }

    @Override
    public void doBusiness(Context context) {
        sContext = context;
        // The screen starts on page 1 with status -1, the value loadData sends until a filter is
        // chosen.
        page = 1;
        status = -1;
        types = new ArrayList<SelectTypeVO>();
        String[] yuyueTypes = mContext.getResources().getStringArray(R.array.select_yuyue_types);
        for (int i = 0; i < yuyueTypes.length; i++) {
            SelectTypeVO type = new SelectTypeVO();
            type.setName(yuyueTypes[i]);
            // Only index 0 is marked as selected; for three names the flags are true, false,
            // false.
            type.setHasSelected(i == 0);
            types.add(type);
        }
        // This needs types to be filled first, because the popup is initialized with that list.
        createFilterDialog();
    }

    @Override
    public void initView(View view) {

        noDataTip = view.findViewById(R.id.text_no_data_tip);
        noDataTip.setOnClickListener(this);

        noDataText = (TextView) findViewById(R.id.tv_no_data);
        noDataText.setText("还没有预约信息喔!");

        dataView = (LinearLayout) view.findViewById(R.id.dataview);

        leftButton = view.findViewById(R.id.btn_left);
        leftButton.setOnClickListener(this);

        titleBar = view.findViewById(R.id.title_bar);

        titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setText("预约");

        rightView = (TextView) view.findViewById(R.id.tv_right);
        Drawable rightIcon = getResources().getDrawable(R.drawable.btn_filter_selector);
        // setCompoundDrawables draws a drawable at its set bounds, so the bounds are sized to the
        // icon's minimum first. Without them the icon has no size.
        rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
        rightView.setCompoundDrawables(rightIcon, null, null, null);
        // The text is cleared so only the filter icon shows.
        rightView.setText("");
        rightView.setOnClickListener(this);

        functionText = (TextView) findViewById(R.id.tv_is_fuction);

        // ///////////////////无网络提示和刷新显示/////////
        noNetworkLayout = view.findViewById(R.id.layout_no_network);
        // The layout is hidden at start; switchView mode 2 and the retry taps below change its
        // visibility.
        noNetworkLayout.setVisibility(View.GONE);
        noNetworkLayout.setOnClickListener(this);
        refreshView = view.findViewById(R.id.tv_refresh_upload);
        refreshView.setOnClickListener(this);

        searchButton = view.findViewById(R.id.btn_search);
        searchButton.setOnClickListener(this);

        listView = (ZrcListView) findViewById(R.id.yuyueList);
        // //////////////////////设置列表加载////////////////////////////////
        url = "https://api.shop.example/v2/bookin/get_list";
        refreshListener = new RefreshPageListener(this);
        loadMoreListener = new LoadMorePageListener(this);
        PullRefreshHelper.setup(mContext, listView, refreshListener, loadMoreListener);
        // 生成动态数组，加入数据
        appointments = new ArrayList<AppointmentEntity>();
        // 生成适配器的Item和动态数组对应的元素
        adapter = new YuYueAdapter(mContext, appointments);
        // 添加并且显示
        listView.setAdapter(adapter);

        // The first request is sent with status -1; loadData itself resets page to 1.
        status = -1;
        loadData();

        // 拉取预约设置
        String yuYueSettingUrl = "https://api.shop.example/v2/settings/bookin";
        // The settings request is separate from the list request, and its reply goes to
        // ReserveSwitchCallback.
        NetUtil.queryObjectByGet(mContext, "", yuYueSettingUrl, false, null,
                new ReserveSwitchCallback(this));
    }

    /**
     * 创建状态筛选对话框
     * 
     * @return 筛选对话框
     */
    private TypePopup createFilterDialog() {
        // A new TypePopup is built on every call, including each tap on the filter button. Each
        // one is initialized with the same types list and its current selection flags.
        filterDialog = new TypePopup();
        filterDialog.init(mContext, types, new AppointmentItemClickListener(this));
        return filterDialog;
    }

    /**
     * Requests the first page for the current status. It resets page to 1 and hides the no-data
     * tip, then sends the request with a "加载中" loading text; AppointmentListCallback handles the
     * reply. For example, status -1 sends status=-1, page=1, page_size=10.
     */
    final void loadData() {
        // 加载数据
        page = 1;
        noDataTip.setVisibility(View.GONE);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // 填充状态参数
        params.add(new BasicNameValuePair("status", String.valueOf(status)));
        params.add(new BasicNameValuePair("page", String.valueOf(page)));
        params.add(new BasicNameValuePair("page_size", String.valueOf(pageSize)));

        NetUtil.queryObjectByGet(mContext, "加载中", url, params, AppointmentList.class,
                new AppointmentListCallback(this));
    }

    /**
     * Passes the appointments list to the adapter again so it redraws.
     */
    final void refreshAdapter() {
        adapter.updateList(appointments);
    }

    /**
     * 切换筛选状态，页码回到第一页并记录统计事件
     */
    static void selectStatus(YuYueActivity activity, int status) {
        // No request is made here; the new status and page take effect on the next loadData.
        activity.status = status;
        activity.page = 1;
        StatisticsManager.getInstance().reportEvent(activity.mContext, "appointment_screen", String.valueOf(status));
    }

    /**
     * 用第一页的数据替换列表内容
     */
    static void showFirstPage(YuYueActivity activity, AppointmentList data) {
        List<AppointmentEntity> entities = data.getList();
        // A null or empty page leaves the current list as it is and does not clear old rows.
        if (entities != null && entities.size() > 0) {
            activity.appointments.clear();
            activity.appointments.addAll(entities);
            activity.refreshAdapter();
        }
    }

    /**
     * 切换显示：1 列表，2 无网络提示，3 无数据提示
     */
    static void switchView(YuYueActivity activity, int mode) {
        // Mode 1 shows the list but does not change dataView, which mode 2 hides as a whole. Any
        // value other than 1, 2 or 3 changes nothing.
        if (mode == 1) {
            noNetworkLayout.setVisibility(View.GONE);
            activity.noDataTip.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else if (mode == 2) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            activity.noDataTip.setVisibility(View.GONE);
            activity.dataView.setVisibility(View.GONE);
        } else if (mode == 3) {
            noNetworkLayout.setVisibility(View.GONE);
            activity.noDataTip.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * 把加载到的下一页数据追加到列表
     */
    static void appendPage(YuYueActivity activity, AppointmentList data) {
        List<AppointmentEntity> entities = data.getList();
        // Null or empty pages are ignored; otherwise the new rows are added after the existing
        // ones.
        if (entities != null && entities.size() > 0 && entities.size() > 0) {
            activity.appointments.addAll(entities);
            activity.refreshAdapter();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Request code 1 returns an edited appointment with its list index, and that row is
            // replaced in place. A missing "index" extra falls back to 0.
            if (requestCode == 1) {
                // 取出位置
                int position = data.getIntExtra("index", 0);
                AppointmentEntity appointmentVO = (AppointmentEntity) data.getSerializableExtra("appointmentVO");
                // The index must still lie within appointments, or List.set throws
                // IndexOutOfBoundsException.
                appointments.set(position, appointmentVO);
                ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_left:
            // 返回
            finish();
            break;
        case R.id.tv_right:
            // 显示筛选对话框
            TypePopup dialog = createFilterDialog();
            dialog.show(v);
            break;
        // Tapping the no-data tip reloads the first page with the current status.
        case R.id.text_no_data_tip:
            // 无数据提示点击事件
            // 加载数据
            loadData();
            break;
        // A retry needs a network. With one, the no-network layout is hidden, the list and data
        // area are shown, and a refresh starts from a reset list. Without one, only a toast is
        // shown.
        case R.id.tv_refresh_upload:
            if (NetUtil.isNetworkConnected(mContext)) {
                noNetworkLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                listView.setRefreshFail("加载失败");
                listView.reset();
                listView.refresh();// 主动下拉刷新
                dataView.setVisibility(View.VISIBLE);
            } else {
                DialogUtil.showToast(mContext, "检查网络");
            }
            break;
        case R.id.btn_search:
            Bundle b = new Bundle();
            // The search page receives the current status filter.
            b.putInt("status", status);
            ActivityLauncher.launch(mContext, SearchAppointmentActivity.class, b);
            break;
        // This is the same retry as tv_refresh_upload, but without a network it does nothing and
        // shows no toast.
        case R.id.layout_no_network:
            if (NetUtil.isNetworkConnected(mContext)) {
                noNetworkLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                dataView.setVisibility(View.VISIBLE);
                listView.setRefreshFail("加载失败");
                listView.reset();
                listView.refresh();// 主动下拉刷新
            }
            break;
        default:
            break;
        }
    }
}
