/*
 * Shows the paged staff list for the current account and starts the search, add, edit and delete
 * flows. initView finds the views and loads page 1 when a network is present. For account_role 1
 * it also attaches the swipe edit/delete menu and the add button. loadStaffList resets pageIndex
 * to 1 while loadMoreStaff advances it, and both share staffList and staffAdapter with the
 * callbacks handed to NetUtil. Deleting goes through a confirmation dialog that calls deleteStaff
 * with the tapped position, and a new intent posts a list refresh 100 ms later.
 */
package com.sellevik.merchant.activities.me.merchantor;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.adapter.StaffListAdapter;
import com.sellevik.merchant.bean.StaffVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.UserSession;
import com.sellevik.merchant.widgets.swipenulistview.SwipeMenuListView;

import launcher.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 员工列表Activity
 */
public class StaffListActivity extends BaseActivity implements View.OnClickListener {

	/** 标题 */
	private TextView titleText = null;
	/** 右上按钮 */
	private TextView rightText = null;
	/** 右上搜索按钮 */
	private LinearLayout searchLayout = null;
	/** 返回按钮 */
	private ImageView leftButton = null;
	/** 员工列表 */
	SwipeMenuListView staffListView = null;
	/** 员工数据 */
	List<StaffVO> staffList = null;
	/** 员工适配器 */
	StaffListAdapter staffAdapter = null;
	/** 当前页 */
	int pageIndex = 1;
	/** 缺省页 */
	LinearLayout noDataLayout;
	/** 无网络页 */
	private LinearLayout noNetworkLayout;
	/** 刷新按钮 */
	private Button refreshButton;
	/** 提示信息 */
	private TextView tipText;
	/** 加载失败时提示页 */
	LinearLayout failureLayout;
	/** 刷新按钮 */
	private Button refreshFailButton;
	/** 列表是否还有更多的数据 */
	boolean hasMore;
	/** 点击员工列表, 记录当前点击的员工信息 */
	int selectedStaffId;
	/** 无数据提示 */
	TextView noDataText;

	@Override
	public int bindLayout() {
		// The layout resource supplies every view id looked up in initView.
		return R.layout.activity_merchant_list;
	}

	/**
	 * Nothing runs here; the first load is started from initView.
	 */
	@Override
	public void doBusiness(Context mContext) {
		
	}

	@Override
	public void initView(View view) {
		noDataLayout = (LinearLayout) findViewById(R.id.lv_no_data);
		noNetworkLayout = (LinearLayout) findViewById(R.id.layout_no_network);
		// The no-network and no-data layouts are themselves clickable, and a tap on either retries
		// loading through onClick.
		noNetworkLayout.setOnClickListener(this);
		noDataLayout.setOnClickListener(this);
		noDataText = (TextView) findViewById(R.id.tv_no_data);

		refreshButton = (Button)findViewById(R.id.tv_refresh_upload);
		refreshButton.setOnClickListener(this);
		tipText = (TextView)findViewById(R.id.tv_tip);
		tipText.setOnClickListener(this);
		failureLayout = (LinearLayout)findViewById(R.id.layout_failure);
		refreshFailButton = (Button)findViewById(R.id.btn_refresh_upload);
		refreshFailButton.setOnClickListener(this);
		//标题
		titleText = (TextView)findViewById(R.id.tv_title);
		rightText = (TextView)findViewById(R.id.tv_right);
		leftButton = (ImageView)findViewById(R.id.btn_left);
		rightText.setText("添加");
		rightText.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		searchLayout = (LinearLayout) findViewById(R.id.btn_search);
		searchLayout.setOnClickListener(this);

		staffListView = (SwipeMenuListView)findViewById(R.id.lv_merchant_dataList);
		
		// Created before any request is sent, so the list exists when a reply arrives.
		staffList = new ArrayList<StaffVO>();
		// Without a network no request is sent and the no-network layout is shown instead; tapping
		// it or its refresh button retries.
		if (NetUtil.isNetworkConnected(mContext)) {//网络可用,  加载数据
			loadStaffList();
		} else {//网络不可用, 显示无网络页
			noNetworkLayout.setVisibility(View.VISIBLE);
		}

		UserSession session = UserSession.getInstance();
		// Role 1 gets the swipe edit/delete menu and the add button under the title 员工管理; any
		// other role sees 员工列表 without the add button.
		int account_role = session.getUser().getAccount_role();
		// 根据账号权限来显示
		if(account_role == 1) { // 老板 显示添加
			StaffSwipeMenuCreator menuCreator = new StaffSwipeMenuCreator(this);
			// 滑动删除事件
			staffListView.setMenuCreator(menuCreator);
			staffListView.setOnMenuItemClickListener(new StaffSwipeItemClickListener(this));
			rightText.setVisibility(View.VISIBLE);
			titleText.setText("员工管理");
		} else { // 其他角色 隐藏添加按钮
			rightText.setVisibility(View.GONE);
			titleText.setText("员工列表");
		}

		// 滚动加载事件
		staffListView.setOnScrollListener(new StaffListScrollListener(this));
		// 点击列表事件
		staffListView.setOnItemClickListener(new StaffItemClickListener(this));
	}

	@Override
	public void onClick(View view) {
		// Each retry path hides its own placeholder before calling loadStaffList, which restarts
		// from page 1.
		switch (view.getId()) {
		case R.id.btn_search :
			Intent intent = new Intent(this, SearchStaffAcitity.class);
			startActivity(intent);
			break;
		case R.id.tv_right :
			Intent addIntent = new Intent(this, AddStaffActivity.class);
			startActivity(addIntent);
			break;
		case R.id.tv_refresh_upload: //重新加载
			// The network is checked again at tap time; while still offline, the no-network layout
			// stays and only a toast is shown.
			if(NetUtil.isNetworkConnected(mContext)) {//网络可用,  加载数据
				noNetworkLayout.setVisibility(View.GONE);
				loadStaffList();
			}else {
				DialogUtil.showToast(mContext, "当前无网络");
			}
			break;
		case R.id.btn_refresh_upload: //重新加载
			// The failure retry skips the network check and sends the request straight away.
			failureLayout.setVisibility(View.GONE);
			staffListView.setVisibility(View.VISIBLE);
			loadStaffList();
			break;
		case R.id.lv_no_data: //重新加载
		case R.id.tv_tip:
			noDataLayout.setVisibility(View.GONE);
			loadStaffList();
			break;
		case R.id.btn_left:
			finish();
			break;
		case R.id.layout_no_network:
			if(NetUtil.isNetworkConnected(mContext)) {//网络可用,  加载数据
				noNetworkLayout.setVisibility(View.GONE);
				loadStaffList();
			}else {
				DialogUtil.showToast(mContext, "当前无网络");
			}
			break;
		}
	}

	/** 加载员工列表 */
	final void loadStaffList() {
		// Resetting to 1 makes every full load start from the first page, whatever page
		// loadMoreStaff had reached; the number is sent as a string parameter.
		pageIndex = 1;
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("page", pageIndex + ""));
		// Passes a 正在加载 message here, where loadMoreStaff passes null.
		NetUtil.queryListByGet(mContext, "正在加载",
				"https://api.shop.example/v2/employee/get_list", params, StaffVO.class,
				new StaffListCallback(this));
	}

	/** 编辑员工 */
	void editStaff(int position) {
		// position indexes staffList directly, so it must be the swipe-menu row position in the
		// same order as the list.
		selectedStaffId = staffList.get(position).getEmployee_auth_id();
		String name = staffList.get(position).getName();
		String mobile = staffList.get(position).getMobile();
		Intent intent = new Intent(this, EditStaffActivity.class);
		intent.putExtra("employee_auth_id", selectedStaffId);
		intent.putExtra("name", name);
		intent.putExtra("phone", mobile);
		startActivity(intent);
	}

	/** 删除确认对话框 */
	void showDeleteDialog(int position) {
		ActivityLauncher.showConfirmDialog(mContext, "确认删除", "员工删除后将无法恢复",
				new StaffDeleteDialogCallback(this, position));
	}

	/** 删除员工 */
	void deleteStaff(int position) {
		// Only employee_auth_id is sent; the position goes to the delete callback together with
		// this activity.
		StaffVO staffVO = staffList.get(position);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("employee_auth_id", staffVO.getEmployee_auth_id() + ""));
		NetUtil.queryObject(mContext, "正在删除",
				"https://api.shop.example/v2/employee/delete", false, params,
				new StaffListDeleteCallback(this, position));
	}

	/** 加载下一页员工 */
	void loadMoreStaff() {
		// Incremented before the request, so from pageIndex 1 the first call asks for page 2.
		pageIndex++;
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("page", pageIndex + ""));
		NetUtil.queryListByGet(mContext, null,
				"https://api.shop.example/v2/employee/get_list", params, StaffVO.class,
				new StaffLoadMoreCallback(this));
	}

	/** 滑动菜单宽度, 80dp 换算成像素 */
	int getMenuWidth() {
		// applyDimension multiplies by the screen density, so 80 dp at density 2.0 gives 160 px,
		// truncated by the int cast.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80.0F,
				getResources().getDisplayMetrics());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this new intent rather than the one that
		// first started the activity.
		setIntent(intent);
		// The refresh is posted 100 ms later through a Handler on the main looper, because
		// onNewIntent runs on the main thread.
		new Handler().postDelayed( new RefreshStaffRunnable(this), 100);
	}
}
