/*
 * Lets the user edit a staff member's name and permission set, then submit the change. initView
 * reads the employee id, name and phone from the intent, fills the form, and starts loadAuthList,
 * whose result goes to EditStaffAuthCallback. The static helpers loadStaffAuth and showAuthViews,
 * and the package-private fields, can be reached by other classes in the package, such as the
 * callback objects given to NetUtil. On confirm, onClick collects the checked permission ids from
 * authList, validates them and the name, and posts the update.
 */
package com.sellevik.merchant.activities.me.merchantor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.sellevik.merchant.widgets.AppUtils;
import com.sellevik.merchant.widgets.EditTextWithDel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class EditStaffActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleView = null;
	private ImageView leftButton = null;
	TextView rightButton = null;
	
	RelativeLayout permissionRows[];
	LinearLayout checkboxLayout;
	ScrollView scrollView;
	LinearLayout failureLayout;
	private Button retryButton;
	LinearLayout noNetworkLayout;
	private Button networkRetryButton;
	private EditTextWithDel nameEdit = null;
	private TextView phoneView = null;
	private TextView authInfoLink;
	
	/**
	 * Read at submit time; index i must match the checkbox whose view id is i. While null, no
	 * boxes are read, so submit stops at the "请选择权限" toast.
	 */
	List<StaffAuthVO> authList = null;
	/**
	 * Shared buffer, emptied at the start of each submit so ids from earlier taps don't carry
	 * over.
	 */
	StringBuffer authIds = new StringBuffer();
	
	private String staffName;
	private String staffPhone;
	int employeeAuthId;
	
	private void loadAuthList() {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// Requests the full permission list with type fixed to "1".
		params.add(new BasicNameValuePair("type", "1"));
		NetUtil.queryListByGet(mContext, "正在加载", "https://api.shop.example/v2/account/auth", params, StaffAuthVO.class, new EditStaffAuthCallback(EditStaffActivity.this));
	}

	// Builds one checkbox row per permission, a third of the screen wide
	static void showAuthViews(EditStaffActivity activity, List allAuths, List staffAuths) {
		// Column width is a third of the display width, e.g. 1080 px gives 360 px per checkbox.
		int width = activity.getWindowManager().getDefaultDisplay().getWidth() / 3;
		activity.permissionRows = new RelativeLayout[staffAuths.size()];
		AppUtils.fillCheckedCheckBoxGrid(allAuths, staffAuths, activity.mContext, width, activity.checkboxLayout);
	}

	static void loadStaffAuth(EditStaffActivity activity) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// Concatenation turns the int id into a string, e.g. 12 becomes "12".
		params.add(new BasicNameValuePair("employee_auth_id", "" + activity.employeeAuthId));
		NetUtil.queryListByGet(activity.mContext, "正在加载", "https://api.shop.example/v2/account/employee_auth", params, StaffAuthVO.class, new EditStaffAuthShowCallback(activity));
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_merchantor_modify;
	}

	@Override
	public void doBusiness(Context mContext) {
		
		
	}

	@Override
	public void initView(View view) {
		Intent intent = getIntent();
		// getExtras() must return a bundle here; if the key is missing, getInt yields 0.
		employeeAuthId = intent.getExtras().getInt("employee_auth_id");
		staffName = intent.getExtras().getString("name");
		staffPhone = intent.getExtras().getString("phone");
		
		titleView = (TextView) findViewById(R.id.tv_title);
		leftButton = (ImageView) findViewById(R.id.btn_left);
		rightButton = (TextView) findViewById(R.id.tv_right);
		titleView.setText("编辑员工");
		rightButton.setText("确定");
		rightButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		
		nameEdit = (EditTextWithDel) findViewById(R.id.ed_merchantor_mod_name);
		phoneView = (TextView) findViewById(R.id.ed_merchantor_mod_phoe);
		checkboxLayout = (LinearLayout) findViewById(R.id.lv_checkbox_layout);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		failureLayout = (LinearLayout) findViewById(R.id.layout_failure);
		retryButton = (Button) findViewById(R.id.btn_refresh_upload);
		retryButton.setOnClickListener(this);
		noNetworkLayout = (LinearLayout) findViewById(R.id.layout_no_network);
		networkRetryButton = (Button) findViewById(R.id.tv_refresh_upload);
		networkRetryButton.setOnClickListener(this);
		
		nameEdit.setText(staffName);
		phoneView.setText(staffPhone);
		
		authInfoLink = (TextView) findViewById(R.id.tv_obout_auth);
		authInfoLink.setOnClickListener(this);
		
		loadAuthList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.tv_right:
			// 权限列表
			List<StaffAuthVO> list = authList;
			authIds.setLength(0);
			// each permission checkbox uses its list index as view id
			for (int i = 0; list != null && i < list.size(); i++) {
				CheckBox checkBox = (CheckBox) findViewById(i);
				if (checkBox.isChecked()) {
					// Each id is followed by a comma, e.g. checked ids 3 and 7 build "3,7,".
					authIds.append(list.get(i).getRight_id() + ",");
				}
			}
			
			if (TextUtils.isEmpty(authIds.toString())) {
				DialogUtil.showToast(mContext, "请选择权限");
				return;
			}
				
			// This local name shadows the staffName field, so the field keeps the value from the
			// intent.
			String staffName = nameEdit.getText().toString().trim();
			String mobile = phoneView.getText().toString().trim();
			if (TextUtils.isEmpty(staffName)) {
				DialogUtil.showToast(mContext, "姓名不能为空");
				return;
			}
				
			if (!TextUtils.isEmpty(staffName)) {
				// Length is counted on the trimmed text, so 1 character or more than 20 is
				// rejected.
				if (staffName.length() < 2 || staffName.length() > 20) {
					DialogUtil.showToast(mContext, "姓名输入不少于两个字符");
					return;
				}
			}

			// authIds was found non-empty above, so it ends in a comma; "3,7," becomes "3,7".
			authIds.deleteCharAt(authIds.length() - 1);
			
			String auth_json = authIds.toString();	
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("employee_auth_id", employeeAuthId + ""));
			// The mobile number is taken from the phone view, which only shows the value from the
			// intent.
			params.add(new BasicNameValuePair("mobile", mobile + ""));
			params.add(new BasicNameValuePair("auth_json", auth_json + ""));
			params.add(new BasicNameValuePair("name", staffName + ""));
			params.add(new BasicNameValuePair("position", "员工"));
			// Passes no loading text; the server reply goes to EditStaffFinishCallback.
			NetUtil.queryObject(mContext, null, "https://api.shop.example/v2/employee/update", false, params, new EditStaffFinishCallback(EditStaffActivity.this));
			
			break;
		case R.id.btn_refresh_upload:
			// The failure layout is swapped back for the form before the permission list is
			// requested again.
			failureLayout.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);
			// 重新加载数据
			loadAuthList();
			break;
		case R.id.tv_refresh_upload:
			// The form is shown and reloaded only when a connection exists; otherwise a toast
			// appears and the no-network layout stays visible.
			if (NetUtil.isNetworkConnected(mContext)) {
				noNetworkLayout.setVisibility(View.GONE);
				scrollView.setVisibility(View.VISIBLE);
				// 重新加载数据
				loadAuthList();
			} else {
				DialogUtil.showToast(mContext, "网络异常,请检查网络");
			}
			break;
		case R.id.tv_obout_auth:
			Intent intent = new Intent(mContext, OboutAuthActivity.class);
			startActivity(intent);
			break;
		}
		
	}
	
}
