/*
 * Checks an SMS code before the settlement password can be set. Tapping the get-code button sends
 * a request, and on success VerifyCodeCallback starts a 60-second countdown through CountdownTask.
 * The shared canRequestCode flag is false from that tap until the countdown ends or the request
 * fails. Tapping next validates the input and posts the code as auth_code; CheckVerifyCallback
 * then stores the temporary token, opens SettingPasswordActivity and closes this screen. The
 * countdown fields, the handler and the static countdown values are state shared with the helper
 * classes in this package.
 */
package com.sellevik.merchant.activities.me.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.bean.CheckVerifyCodeBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.Logger;
import com.sellevik.merchant.util.UserSession;
import com.sellevik.merchant.widgets.EditTextWithDel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.http.message.BasicNameValuePair;

/**
 * 验证短信验证码后进入结算密码设置
 */
public class ChangeTxPasswodActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView phoneText;
	EditTextWithDel verifyCodeInput;
	private String phone;
	private String verifyCode;
	/**
	 * Filled by CheckVerifyCallback from the server response and passed on under the "tempToken"
	 * bundle key.
	 */
	String tempToken;

	/**
	 * Written by CountdownRunnable and shown by CountdownHandler; because it is static, every
	 * instance shares it.
	 */
	static int countdown = 0;


	/**
	 * Assigned in onCreate, so it points to the most recently created screen.
	 */
	public static ChangeTxPasswodActivity instance = null;

	/**
	 * Message code that CountdownRunnable sends and CountdownHandler filters on; messages with
	 * other codes are ignored.
	 */
	public static int countdownMessage = 0x21;
	TextView getCodeButton;
	
	/**
	 * VerifyCodeCallback sets this back to true on failure, and CountdownTick does so when the
	 * countdown reaches zero.
	 */
	boolean canRequestCode = true;
	private TextView titleText;

	public ChangeTxPasswodActivity() {
		// 线程只创建，未启动
		new Thread(new CountdownRunnable(this));
	}
	
	@Override
	public int bindLayout() {
		return R.layout.activity_change_tx_password_verifycode;
	}

	@Override
	public void initView(View view) {

		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.tv_next).setOnClickListener(this);
		phoneText = (TextView) this.findViewById(R.id.text_phone_number);
		getCodeButton = (TextView) this.findViewById(R.id.btn_get_verify_code);
		getCodeButton.setOnClickListener(this);
		verifyCodeInput = (EditTextWithDel) this
				.findViewById(R.id.input_verify_code);
		titleText = (TextView) this.findViewById(R.id.password_tv_title);
		// A value of 1 switches the title to the reset wording; otherwise the layout's title
		// stays.
		if (UserSession.getUser().getPay_password_set() == 1) {
			titleText.setText("结算密码重置");
		}
	}

	@Override
	public void doBusiness(Context mContext) {

		phone = UserSession.getPhoneNumber();
		phoneText.setText(phone);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// ShowKeyboardTask runs on the timer's thread 100 ms after each resume to open the
		// keyboard for the code field.
		new Timer().schedule(new ShowKeyboardTask(this), 100L);
	}
	
	
	/**
	 * Counts code requests so that next can tell "never requested" from "expired" when
	 * canRequestCode is true.
	 */
	private int requestCount = 0;
	
	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_get_verify_code:
			// Ignored while a request is pending or the countdown runs, which prevents repeated
			// SMS sends.
			if (canRequestCode) {

				requestCount++;
				
				canRequestCode = false;

				// The request carries no parameters.
				ArrayList<BasicNameValuePair> params = new ArrayList();

				NetUtil.queryObject(mContext, null, "https://api.shop.example/v2/wallet/password_sms", false, params, new VerifyCodeCallback(
						ChangeTxPasswodActivity.this));
			}
			
			break;
		case R.id.tv_next:
			verifyCode = verifyCodeInput.getText().toString().trim();

			boolean canNextStep = true;
			// Checks run in order and only the first failure is shown: empty phone, empty code,
			// fewer than six characters (longer codes pass), then no live code request.
			if (TextUtils.isEmpty(phoneText.getText().toString().trim())) {
				canNextStep = false;
				DialogUtil.showToast(mContext, "手机号码不能为空");
			} else if (TextUtils.isEmpty(verifyCode)) {
				canNextStep = false;
				DialogUtil.showToast(mContext, "验证码不能为空");

			} else if (verifyCode.length() < 6) {
				canNextStep = false;
				DialogUtil.showToast(mContext, "验证码长度不足六位");
			}else if(canRequestCode){
				// canRequestCode being true here means no request is in flight and no countdown is
				// running. So a code entered after the countdown has reached zero is refused until
				// a new one is requested.
				canNextStep = false;
				if(requestCount == 0){
					DialogUtil.showToast(mContext, "未获取验证码");
				}else{
					DialogUtil.showToast(mContext, "请重新获取验证码");
				}
			}
			
			if (canNextStep) {
				List<BasicNameValuePair> nameValuePairs = new ArrayList();
				nameValuePairs
						.add(new BasicNameValuePair("auth_code", verifyCode));

				String message = "验证码" + verifyCode;
				Logger.refreshEnabledState();

				NetUtil.queryObject(
						mContext,
						"验证中",
						"https://api.shop.example/v2/wallet/check_verify", nameValuePairs,
						CheckVerifyCodeBean.class, new CheckVerifyCallback(
								ChangeTxPasswodActivity.this));
			}
			
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the static reference is in place before the base class
		// runs its own setup.
		instance = this;
		super.onCreate(savedInstanceState);
	}

	/**
	 * Seconds left on the resend countdown; VerifyCodeCallback sets it to 60 and CountdownTick
	 * counts it down.
	 */
	int remainingSeconds;
	/**
	 * Created anew on each successful code request and cancelled by CountdownTick at zero.
	 */
	Timer countdownTimer;
	
	/**
	 * Built by a field initializer, so the no-argument Handler constructor binds it to the looper
	 * of the thread that creates the activity. CountdownHandler then changes views on that thread.
	 */
	Handler handler = new CountdownHandler(this);

}
