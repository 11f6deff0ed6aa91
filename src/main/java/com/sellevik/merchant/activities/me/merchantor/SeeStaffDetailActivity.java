/*
 * Shows a staff member's name, phone and permissions in read-only form. initView reads the
 * employee id, name, phone and position from the intent under the keys staffName, staffPhone and
 * staffPositon, then requests the employee's detail, whose reply goes to SeeStaffAuthCallback. The
 * static showAuthViews builds a read-only checkbox grid from a permission list and can be called
 * by other classes in the package. The edit button appears only for account role 1. It opens
 * EditStaffActivity under the keys that screen reads, unless the position is 店长.
 */
package com.sellevik.merchant.activities.me.merchantor;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.bean.StaffAuthVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.UserSession;
import com.sellevik.merchant.widgets.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SeeStaffDetailActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleView;
	private ImageView leftButton;
	TextView rightButton;
	
	private TextView nameView;
	private TextView phoneView;
	
	/**
	 * Sized to the permission count in showAuthViews.
	 */
	RelativeLayout permissionRows[];
	LinearLayout checkboxLayout;
	ScrollView scrollView;
	LinearLayout failureLayout;
	private Button retryButton;
	LinearLayout noNetworkLayout;
	private Button networkRetryButton;
	
	private String staffName;
	private String staffPhone;
	/**
	 * Read from the staffPositon extra; it must be non-null when edit is pressed, because equals
	 * is called on it.
	 */
	private String position;
	private int employeeAuthId;
	
	private void loadStaffDetail() {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// The int id is turned into a string by concatenation, e.g. 12 becomes "12".
		params.add(new BasicNameValuePair("employee_auth_id", employeeAuthId + ""));
		NetUtil.queryListByGet(mContext, "正在加载", "https://api.shop.example/v2/employee/detail", params, StaffAuthVO.class, new SeeStaffAuthCallback(SeeStaffDetailActivity.this));
	}

	// Builds one row per permission, a third of the screen wide
	static void showAuthViews(SeeStaffDetailActivity activity, List authList) {
		// A third of the display width per column, e.g. 720 px gives 240 px.
		int width = activity.getWindowManager().getDefaultDisplay().getWidth() / 3;
		activity.permissionRows = new RelativeLayout[authList.size()];
		AppUtils.fillReadOnlyCheckBoxGrid(authList, activity.mContext, width, activity.checkboxLayout);
	}
	
	@Override
	public int bindLayout() {
		return R.layout.activity_see_staff;
	}

	@Override
	public void doBusiness(Context mContext) {
		
	}

	@Override
	public void initView(View view) {	
		Intent intent = getIntent();
		employeeAuthId = intent.getExtras().getInt("employee_auth_id");
		staffName = intent.getExtras().getString("staffName");
		staffPhone = intent.getExtras().getString("staffPhone");	
		position = intent.getExtras().getString("staffPositon");
		titleView = (TextView) findViewById(R.id.tv_title);
		leftButton = (ImageView) findViewById(R.id.btn_left);
		rightButton = (TextView) findViewById(R.id.tv_right);
		titleView.setText("查看员工");
		leftButton.setOnClickListener(this);
		// Only role 1 gets a visible edit button with a listener; for other roles it is hidden and
		// never registered, so the tv_right case in onClick can't fire.
		if (UserSession.getUser().getAccount_role() == 1) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText("编辑");
			rightButton.setOnClickListener(this);
		} else {
			rightButton.setVisibility(View.GONE);
		}

		nameView = (TextView) findViewById(R.id.tv_see_staff_name);
		phoneView = (TextView) findViewById(R.id.tv_see_staff_phone);
		checkboxLayout = (LinearLayout) findViewById(R.id.lv_checkbox_layout);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		failureLayout = (LinearLayout) findViewById(R.id.layout_failure);
		retryButton = (Button) findViewById(R.id.btn_refresh_upload);
		retryButton.setOnClickListener(this);
		noNetworkLayout = (LinearLayout) findViewById(R.id.layout_no_network);
		networkRetryButton = (Button) findViewById(R.id.tv_refresh_upload);
		networkRetryButton.setOnClickListener(this);
		
		nameView.setText(staffName);
		phoneView.setText(staffPhone);	
		
		// load data
		loadStaffDetail();
	}




	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.tv_right:
			// 权限编辑
			if (position.equals("店长")) {
				// 如果是店长不能编辑
				DialogUtil.showToast(mContext, "店长不能编辑");
				return;
			}
			// Re-read from the views, which hold the values set from the intent in initView.
			staffName = nameView.getText().toString().trim();
			staffPhone = phoneView.getText().toString().trim();
			Intent intent = new Intent(SeeStaffDetailActivity.this,EditStaffActivity.class);
			// Keys here are employee_auth_id, name and phone, which EditStaffActivity reads,
			// unlike the staffName and staffPhone keys this screen receives.
			intent.putExtra("employee_auth_id", employeeAuthId);
			intent.putExtra("name", staffName);
			intent.putExtra("phone", staffPhone);
			startActivity(intent);
			break;
		case R.id.btn_refresh_upload:
			// The failure layout gives way to the content before the detail request is sent again.
			failureLayout.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);
			// 重新加载数据
			loadStaffDetail();
			break;
		case R.id.tv_refresh_upload:
			// Retry works only with a connection; otherwise a toast appears and the no-network
			// layout stays visible.
			if (NetUtil.isNetworkConnected(mContext)) {
				noNetworkLayout.setVisibility(View.GONE);
				scrollView.setVisibility(View.VISIBLE);
				// 重新加载数据
				loadStaffDetail();
			} else {
				DialogUtil.showToast(mContext, "网络异常,请检查网络");
			}
			break;
		}
		
	}

}
