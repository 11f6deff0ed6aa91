/*
 * Gives subclasses a shared header bar. The overridden setContentView finds the header container,
 * return button and title view in whatever layout the subclass passes. setHeaderTitle and the two
 * add-button helpers then work on those views. onCreate removes the window title, passes the
 * activity to BaseApplication.a, and calls initViews and then initData. The header fields are
 * filled only inside setContentView, so the helpers may run only after the subclass has set its
 * layout.
 */
package com.sellevik.merchant.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.application.BaseApplication;

/**
 * Activity应继承BaseActivity,以使用通用头部标题栏以免重复写
 *
 */
public abstract class BaseActivity extends Activity {
	private TextView titleView;
	/**
	 * Public so subclasses can attach their own click handling. It is null if the layout has no
	 * view with the return-button id, because findViewById returns null for a missing id.
	 */
	public TextView returnButton;
	private RelativeLayout headerLayout;
	
	/**
	 * 设置头部标题
	 * @param message
	 */
	public final void setHeaderTitle(String message) {
		// titleView is still null until setContentView has run with a layout containing the title
		// id, so an earlier call throws NullPointerException.
		titleView.setText(message);
	}
	
	/**
	 * 在头部右侧添加“添加商品”按钮
	 */
	public final View addRightAddGoodsButton() {
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent drops the layout's own root layout params, which is why new
		// RelativeLayout params are built below.
		View view= mInflater.inflate(R.layout.base_header_right_addgoods, null);
		View addGoodsButton = view.findViewById(R.id.bt_base_header_ritht_addgoods);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		// setMargins takes pixels, so the 15 px right gap gets narrower on denser screens.
		params.setMargins(0, 0, 15, 0);
		addGoodsButton.setLayoutParams(params);
		headerLayout.addView(addGoodsButton);
		
		// Returned so the caller can attach the click action; the button is already inside the
		// header.
		return addGoodsButton;
	}
	
	/**
	 * 在头部右侧添加编辑按钮
	 */
	public final ImageButton addEditButton() {
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mInflater.inflate(R.layout.button_edit, null);
		ImageButton editButton = (ImageButton)view.findViewById(R.id.bt_edit);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		// This button gets an 18 px right margin, against 15 px for the add-goods button.
		params.setMargins(0, 0, 18, 0);
		editButton.setLayoutParams(params);
		
		headerLayout.addView(editButton);
		return editButton;
	}

	/**
	 * 子类实现具体功能
	 */
	protected abstract void initViews();

	/**
	 * 子类实现数据加载
	 */
	protected abstract void initData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before any content is set, and initViews below is where
		// content is set, so this call must stay first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);
		BaseApplication.a(this);
		
		initViews();
		// initData runs after initViews, so it can use views the subclass looked up there.
		initData();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		findViewById(R.id.tv_base_head_right);
		headerLayout = (RelativeLayout) findViewById(R.id.rl_base_headera_layout);
		
		returnButton = (TextView) this.findViewById(R.id.bt_base_header_retrurn);
		titleView = (TextView) this.findViewById(R.id.tv_base_header_title);
	}

}
