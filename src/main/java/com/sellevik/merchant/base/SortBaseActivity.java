/*
 * Base for list screens with type and status sort bars. onCreate sets one fixed layout and looks
 * up the empty view, no-network panel, refresh button, sort bars and swipe list. It then gives the
 * list a SortMenuCreator and finally calls initData, the only hook a subclass implements. The
 * overridden setContentView fills the header and type/status fields during that same call. The
 * public fields are the state subclasses read and change.
 */
package com.sellevik.merchant.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.widgets.swipenulistview.SwipeMenuListView;

/**
 * 
 * 对于有统计、排序要求的Activity，要继承此类。 
 *
 */
public abstract class SortBaseActivity extends Activity {
	
	/**
	 * Initialised at construction, this refers to the activity itself.
	 */
	public Context context = this;
	
	public TextView returnButton;
	public TextView titleView;
	
	public TextView typeView;
	public TextView statusView;

	public TextView emptyMessageView;
	public RelativeLayout totalSortLayout;
	public RelativeLayout statusSortLayout;
	public LinearLayout noNetworkLayout;
	public Button refreshButton;
	public View emptyView;
	public SwipeMenuListView dataListView;

	protected abstract void initData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		
		super.onCreate(savedInstanceState);
		BaseApplication.a(this);
		// The override below runs as part of this call, so the header, type and status fields are
		// set before the lookups that follow.
		setContentView(R.layout.activity_sort_basel);
		
		emptyView = findViewById(R.id.view_sort_base_emtityviwe);
		emptyMessageView = (TextView) findViewById(R.id.tv_empty_view_message);
		
		findViewById(R.id.lv_sort_base_sortlayout);// layout_sort
		noNetworkLayout = (LinearLayout) findViewById(R.id.sort_base_no_network);
		refreshButton = (Button) findViewById(R.id.tv_refresh_upload);
		
		totalSortLayout = (RelativeLayout) findViewById(R.id.rl_sort_base_totalsort);
		statusSortLayout = (RelativeLayout) findViewById(R.id.rl_sort_base_statuslsort);
		
		findViewById(R.id.lv_sort_base_sorttop);// layout_sort_top
		dataListView = (SwipeMenuListView) findViewById(R.id.lv_sort_base_dataList);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int mScreenWidth = dm.widthPixels;
		
		SortMenuCreator creator = new SortMenuCreator(this);
		// Each row of the list gets the edit and delete swipe items defined in SortMenuCreator.
		dataListView.setMenuCreator(creator);

		// Called last, so every public field above is already assigned when a subclass loads its
		// data.
		initData();
	}

	/**
	 * 设置view
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		findViewById(R.id.tv_base_head_right);
		findViewById(R.id.rl_base_headera_layout);
		returnButton = (TextView) findViewById(R.id.bt_base_header_retrurn);
		titleView = (TextView) findViewById(R.id.tv_base_header_title);
	
		typeView = (TextView) findViewById(R.id.tv_type);
		statusView = (TextView) findViewById(R.id.tv_status);
	}

}
