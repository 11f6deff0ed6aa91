/*
 * Screen for adding a staff member. It requests the permission list as soon as the views exist,
 * lets the user ask for an SMS code for the phone number, and on the done tap checks the name,
 * phone, code and chosen permissions before posting them. Server replies come back through
 * separate callbacks, which use the static helpers here to fill the permission grid, start the
 * code countdown and allow sending again. Two retry buttons reload the permission list, one after
 * a network error and one after a failed load.
 */
package com.sellevik.merchant.activities.me.merchantor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import java.util.Timer;

import org.apache.http.message.BasicNameValuePair;

import launcher.ActivityLauncher;

/**
 * 员工管理——添加员工
 */
public class AddStaffActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

	private TextView titleView = null;
	private ImageView backButton = null;
	/** 完成 */
	TextView rightButton = null;
	private TextView authLinkView = null;
	/** 商户输入名字 */
 	private EditTextWithDel nameInput = null;
 	/** 商户输入电话 */
	private EditTextWithDel phoneInput = null;
	/** 验证吗 */
	EditTextWithDel codeInput = null;
	/** 获取验证码 */
	TextView getCodeView = null;
	
	/**
	 * Filled from the inputs on each done tap and then passed to the finish callback together with
	 * the phone.
	 */
	private String staffName = null;
	private String staffPhone = null;
	private String staffCode = null;
	
	/** 认证状态的展示面板 */
	ScrollView scrollView = null;
	/** 上传失败，显示重试执行 */
	LinearLayout failureLayout;
	/** 上传失败的时候重试的按钮 */
	private Button refreshUploadButton;
	/** 网络异常时重试的按钮 */
	private Button refreshNetworkButton;
	/** 授权网络异常布局  */
	LinearLayout networkErrorLayout;
	/** 授权选项卡布局  */
	LinearLayout checkboxLayout;
	/** 记录选中的权限id */
	StringBuilder permissionIds = new StringBuilder();
	/** 各个权限布局 */
	RelativeLayout[] authItemLayouts;
	/** 用户是否可以发送短信验证吗 */
	boolean codeSendable;
	/** 验证码计时器 */
	Timer countdownTimer;
	/** 验证码显示时间 */
	int countdownSeconds;
	/** 所有的授权Vo */
	List<StaffAuthVO> authList = new ArrayList<StaffAuthVO>();
	
	/**
	 * Nothing runs here; the permission list is requested at the end of initView.
	 */
	@Override
	public void doBusiness(Context mContext) {
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_merchantor_add;
	}

	@Override
	public void initView(View view) {
		titleView = (TextView) findViewById(R.id.tv_title);
		backButton = (ImageView) findViewById(R.id.btn_left);
		rightButton = (TextView) findViewById(R.id.tv_right);
		titleView.setText("添加员工");
		
		rightButton.setText("完成");
		rightButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		nameInput = (EditTextWithDel) findViewById(R.id.ed_merchantor_add_name);
		phoneInput =(EditTextWithDel) findViewById(R.id.ed_merchantor_add_phone);
		codeInput = (EditTextWithDel) findViewById(R.id.ed_merchantor_add_code);
		getCodeView = (TextView) findViewById(R.id.tv_merchant_getcode);
		
		checkboxLayout = (LinearLayout) findViewById(R.id.lv_checkbox_layout);
		getCodeView.setOnClickListener(this);
		// Code sending is allowed until the first request; after that only enableCodeSending turns
		// it back on.
		codeSendable = true;
		
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		failureLayout = (LinearLayout) findViewById(R.id.layout_failure);
		refreshUploadButton = (Button) findViewById(R.id.btn_refresh_upload);
		refreshUploadButton.setOnClickListener(this);
		networkErrorLayout = (LinearLayout) findViewById(R.id.layout_no_network);
		refreshNetworkButton = (Button) findViewById(R.id.tv_refresh_upload);
		refreshNetworkButton.setOnClickListener(this);
		authLinkView = (TextView) findViewById(R.id.tv_obout_auth);
		authLinkView.setOnClickListener(this);
		// Requested as soon as the views exist, so the grid can fill when the reply arrives.
		loadAuthList();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 左上角点击事件 可以退出
		case R.id.btn_left:
			// Input is trimmed, so fields holding only spaces count as empty, and the screen
			// closes without asking.
			String nameStr = nameInput.getText().toString().trim();
			String phoneStr = phoneInput.getText().toString().trim();
			String codeStr = codeInput.getText().toString().trim();
			// 如果三个输入框有一个不为空，就需要弹出提示
			boolean showDialog = !TextUtils.isEmpty(nameStr) || !TextUtils.isEmpty(phoneStr) || !TextUtils.isEmpty(codeStr);
			if (showDialog) {
				ActivityLauncher.showConfirmDialog(mContext, "退出提示", "确定", "取消", "退出界面，将不会保存数据", new AddStaffExitCallback(this));
			} else {
				finish();
			}
			break;
		// 右上角添加相关的逻辑
		case R.id.tv_right:
			// Cleared first because the builder lives across taps; without this, a second attempt
			// would repeat the ids from the first.
			permissionIds.setLength(0);
			staffName = nameInput.getText().toString().trim();
			staffPhone = phoneInput.getText().toString().trim();
			staffCode =	codeInput.getText().toString().trim();
			// The checks run in order and stop at the first failure. Name, phone and code must be
			// present, the name must be 2 to 20 characters and the phone at least 11, so a
			// 10-digit number is rejected while a longer one passes.
			if(TextUtils.isEmpty(staffName)) {
				DialogUtil.showToast(mContext, "请输入姓名");
				break;
			}else if(TextUtils.isEmpty(staffPhone)) {
				DialogUtil.showToast(mContext, "请输入手机号");
				break;
			}else if(TextUtils.isEmpty(staffCode)) {
				DialogUtil.showToast(mContext, "请输入验证码");
				break;
			}else if(!TextUtils.isEmpty(staffName)&&(staffName.length()<2||staffName.length()>20)){
				DialogUtil.showToast(mContext, "姓名输入不少于两个字符");
				break;
			}else if(staffPhone.length() < 11 ){
				DialogUtil.showToast(mContext, "请输入正确手机号");
				break;
			}
			// 收集选中的权限id
			for (int i = 0; i < authList.size(); i++) {
				// Each checkbox is looked up by a view id equal to its index in authList, so the
				// grid must have given the checkboxes those ids.
				CheckBox cb = (CheckBox) findViewById(i);
				if (cb.isChecked()) {
					permissionIds
							.append(authList.get(i).getRight_id() + ",");
				}
			}
			if (TextUtils.isEmpty(permissionIds.toString())) {
				DialogUtil.showToast(mContext, "请选择权限");
				break;
			}
			// Drops the trailing comma, so checking the permissions with ids 3 and 7 sends "3,7";
			// the empty case has already left the switch above, so a comma is always there to
			// remove.
			permissionIds.deleteCharAt(permissionIds.length() - 1);
			List<BasicNameValuePair> addParames = new ArrayList<BasicNameValuePair>();
			addParames.add(new BasicNameValuePair("name", staffName));
			addParames.add(new BasicNameValuePair("auth_json", permissionIds.toString()));
			addParames.add(new BasicNameValuePair("mobile", staffPhone));
			addParames.add(new BasicNameValuePair("auth_code", staffCode));
			NetUtil.queryObject(mContext, "正在添加", "https://api.shop.example/v2/employee/add", Boolean.valueOf(false), addParames, new AddStaffFinishCallback(this, staffName, staffPhone));
			break;
		// 关于授权
		case R.id.tv_obout_auth:
			Intent intent = new Intent(mContext,OboutAuthActivity.class);
			startActivity(intent);
			break;
		// 获取验证码
		case R.id.tv_merchant_getcode:
			String phone = phoneInput.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				DialogUtil.showToast(mContext, "请输入手机号");
				break;
			}
			// While false, further taps do nothing. It is cleared before the request is sent and
			// set again only through enableCodeSending.
			if (codeSendable) {
				codeSendable = false;
				List<BasicNameValuePair> smsParames = new ArrayList<BasicNameValuePair>();
				smsParames.add(new BasicNameValuePair("mobile", "" + phone));
				NetUtil.queryObjectByGet(mContext, "正在发送", "https://api.shop.example/v2/employee/sms", Boolean.valueOf(false), smsParames, new SendCodeCallback(this));
			}
			break;

		case R.id.tv_refresh_upload:
			// Only the network-error retry checks the connection first; the failed-load retry
			// below reloads at once.
			if (NetUtil.isNetworkConnected(mContext)) {
				networkErrorLayout.setVisibility(View.GONE);
				scrollView.setVisibility(View.VISIBLE);
				loadAuthList();
			} else {
				DialogUtil.showToast(mContext, "网络异常,请检查网络");
			}
			break;
		case R.id.btn_refresh_upload:
			failureLayout.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);
			loadAuthList();
			break;
		default:
			break;
		}
	}

	/** 按屏幕宽度的三分之一生成权限选项 */
	static void showAuthList(AddStaffActivity activity, List list) {
		// Each option takes a third of the screen width, so a 1080-pixel-wide screen gives
		// 360-pixel items.
		int itemWidth = activity.getWindowManager().getDefaultDisplay().getWidth() / 3;
		// One slot per permission is allocated here, while AppUtils.fillCheckBoxGrid builds the
		// grid itself.
		activity.authItemLayouts = new RelativeLayout[list.size()];
		AppUtils.fillCheckBoxGrid(list, activity.mContext, itemWidth, activity.checkboxLayout);
	}

	/** 开始验证码倒计时 */
	static void startCountdown(AddStaffActivity activity) {
		// A new Timer is created on every call.
		activity.countdownTimer = new Timer();
		// The label shows 60 seconds at once, and CountdownTask then runs every second, starting
		// one second later.
		activity.countdownSeconds = 60;
		activity.getCodeView.setText(activity.countdownSeconds + "秒");
		activity.countdownTimer.schedule(new CountdownTask(activity), 1000L, 1000L);
	}

	/**
	 * The only place in this class, apart from initView, that allows another code request after a
	 * tap has blocked it.
	 */
	static void enableCodeSending(AddStaffActivity activity) {
		activity.codeSendable = true;
	}

	/**
	 * Checkbox changes are not tracked here; the chosen ids are read from the checkboxes on the
	 * done tap.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}
	
	/** 请求权限列表 */
	private void loadAuthList(){
		List<BasicNameValuePair> parames = new ArrayList<BasicNameValuePair>();
		parames.add(new BasicNameValuePair("type", "1"));
		// The permissions arrive as StaffAuthVO items in AddStaffAuthCallback.
		NetUtil.queryListByGet(mContext, "正在加载", "https://api.shop.example/v2/account/auth", parames, StaffAuthVO.class, new AddStaffAuthCallback(this));
	}
}
