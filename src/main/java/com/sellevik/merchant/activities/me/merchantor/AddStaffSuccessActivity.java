/*
 * Confirmation screen shown after a staff member is added. It shows the name and phone from the
 * launching intent, and its done button closes it and opens the staff list. The back button is
 * hidden, so done is the only exit the screen shows.
 */
package com.sellevik.merchant.activities.me.merchantor;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;

/**
 * 员工管理——添加员工成功
 */
public class AddStaffSuccessActivity extends BaseActivity implements View.OnClickListener{
	/** 标题文字  */
	private TextView titleView;
	/** 返回键  */
	private ImageView backButton;
	/** 完成按钮 */
	private TextView rightButton;
	/** 显示员工名称 */
	private TextView nameView;
	/** 显示员工手机  */
	private TextView phoneView;
	
	private String  staffName;
	
	private String staffPhone;
	
	@Override
	public int bindLayout() {
		return R.layout.activity_add_staff_success;
	}

	@Override
	public void initView(View view) {
		backButton = (ImageView) findViewById(R.id.btn_left);
		backButton.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("添加员工");
		rightButton = (TextView) findViewById(R.id.tv_right);
		rightButton.setText("完成");
		rightButton.setOnClickListener(this);
		nameView = (TextView) findViewById(R.id.tv_add_merc_name);
		phoneView = (TextView) findViewById(R.id.tv_add_merc_phone);
		
		Intent intent = getIntent();
		
		if (intent != null) {
			// The extras must be present; a missing name or phone key returns null, and the label
			// then reads null.
			staffName = intent.getExtras().getString("name");
			staffPhone = intent.getExtras().getString("phone");
			nameView.setText("姓名:" + staffName);
			phoneView.setText("帐号:" + staffPhone);
		}
	}

	@Override
	public void doBusiness(Context mContext) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_right:
			// This screen is finished and a new staff list screen is started in its place.
			finish();
			Intent intent = new Intent(this,StaffListActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
		
	}

}
