/*
 * Logs a merchant in with a phone number and an SMS code. Tapping the get-code view checks the
 * number, then sends one code request while canRequestCode and connected are both true. It clears
 * canRequestCode until enableCodeRequest sets it again, and startCountdown shows the 60 second
 * wait on that view. Tapping login sends the number and code and passes the parsed UserVO to
 * LoginSuccessCallback. ConnectivityMonitor events keep connected current from registration in
 * onCreate until removal in onDestroy.
 */
package com.sellevik.merchant.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.bean.UserVO;
import com.sellevik.merchant.common.ConnectivityListener;
import com.sellevik.merchant.common.ConnectivityMonitor;
import com.sellevik.merchant.common.update.UpdateService;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.AppHelper;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.EditTextWatchers;
import com.sellevik.merchant.util.MerchantApi;
import com.sellevik.merchant.util.UserSession;
import com.sellevik.merchant.widgets.EditTextWithDel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.http.message.BasicNameValuePair;

public class LoginActivity extends Activity implements View.OnClickListener,
		ConnectivityListener {

	/**
	 * This field is static, so all instances share it, and each onCreate reassigns it to the
	 * current layout's field.
	 */
	private static EditTextWithDel phoneInput;
	EditTextWithDel codeInput;
	TextView getCodeView;
	private ImageButton loginButton;
	Timer timer;

	private String phone;

	private String authCode;

	Context context;
	boolean canRequestCode;

	boolean connected;

	int countdown;

	public LoginActivity() {
		LoginActivity.class.getSimpleName();
	}

	/**
	 * These package-level static helpers let other classes in this package change the activity's
	 * request flags and countdown.
	 */
	static void markDisconnected(LoginActivity activity) {
		activity.connected = false;
	}

	static void enableCodeRequest(LoginActivity activity) {
		activity.canRequestCode = true;
	}

	// Starts the 60 second countdown shown on the "get code" button
	static void startCountdown(LoginActivity activity) {
		// Each call builds a new Timer and overwrites the field. CountdownTask first runs one
		// second after "60秒" is shown, then every second, and receives startTime.
		activity.timer = new Timer();
		long startTime = System.currentTimeMillis();
		activity.countdown = 60;
		activity.getCodeView.setText(new StringBuilder(String
				.valueOf(activity.countdown)).append("秒").toString());
		activity.timer.schedule(new CountdownTask(activity, startTime), 1000L,
				1000L);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_login_getcode:
			phone = phoneInput.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				AppHelper.showToast(this, "请输入手机号码");
				return;
			}
			// A number shorter than 11 characters stops here. For example, a 10-digit entry shows
			// this toast and sends nothing.
			if (phone.length() < 11) {
				AppHelper.showToast(this, "手机号码不能小于11位数");
				return;
			}

			// Clearing the flag before the request blocks repeat taps. When the device is
			// connected but the flag is already false, the tap does nothing and shows no message.
			if (canRequestCode && connected) {
				canRequestCode = false;
				List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				params.add(new BasicNameValuePair("mobile", phoneInput.getText()
						.toString().trim()));
				NetUtil.queryObjectByGet(LoginActivity.this, "正在获取验证码",
						"https://api.shop.example/v2/account/sms", false, params,
						new AuthCodeCallback(this));
			} else if (!connected) {

				DialogUtil.showToast(LoginActivity.this, "网络异常或未连接，请检查网络");
			}

			break;
		case R.id.bt_login_loginbt:
			// Hide the soft keyboard before logging in
			if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				getWindow().getAttributes().softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED;
			}
			phone = phoneInput.getText().toString().trim();
			authCode = codeInput.getText().toString().trim();
			// Only emptiness is checked here, and the code is sent as typed after trimming.
			if (TextUtils.isEmpty(phone)) {
				AppHelper.showToast(LoginActivity.this, "请输入手机号码");
			} else if (TextUtils.isEmpty(authCode)) {
				AppHelper.showToast(LoginActivity.this, "请输入验证码");
			} else {
				List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				String moblie = phoneInput.getText().toString().trim();
				params.add(new BasicNameValuePair("mobile", moblie));
				params.add(new BasicNameValuePair("auth_code", codeInput
						.getText().toString().trim()));
				// The number read here is also given to LoginSuccessCallback.
				NetUtil.queryObject(context, "正在登录",
						"https://api.shop.example/v2/account/login",
						params, UserVO.class, new LoginSuccessCallback(this,
								moblie));
			}
			break;
		}
	}

	@Override
	public void onConnect(int networkType) {
		// Only the get-code branch reads this flag. The login request is sent whatever its value.
		connected = true;
	}

	@Override
	public void onDisconnect() {
		connected = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_Translucent_NoTitleBar);
		setContentView(R.layout.activity_login);
		BaseApplication.registerActivity(LoginActivity.this);

		context = this;
		// Both flags start true, so the first get-code tap works before ConnectivityMonitor
		// reports any state.
		canRequestCode = true;
		connected = true;
		countdown = 60;

		new Gson();

		// Resets the stored order and appointment counts to 0 each time this screen is created.
		MerchantApi.setOrderCount(context, 0);
		MerchantApi.setAppointmentCount(context, 0);
		phoneInput = (EditTextWithDel) this
				.findViewById(R.id.ed_login_inputnumber);
		codeInput = (EditTextWithDel) this.findViewById(R.id.ed_login_vertifycode);
		getCodeView = (TextView) this.findViewById(R.id.tv_login_getcode);
		loginButton = (ImageButton) this.findViewById(R.id.bt_login_loginbt);
		getCodeView.setOnClickListener(this);
		loginButton.setOnClickListener(this);

		
		// Fills in the saved phone number and puts the cursor after it.
		String phoneStr = UserSession.getInstance().getPhoneNumber();
		if (!TextUtils.isEmpty(phoneStr)) {
			phoneInput.setText(phoneStr);
			phoneInput.setSelection(phoneStr.length());
		}

		EditTextWatchers.addLengthLimitWatcher(phoneInput, 11, context);
		EditTextWatchers.addLengthLimitWatcher(codeInput, 6, context);

		// This registration is paired with the unregister and removeListener calls in onDestroy.
		ConnectivityMonitor.getInstance().register(this);
		ConnectivityMonitor.getInstance().addListener(this);
		UpdateService.getInstance().start(this,
				UpdateService.UpdateMode.UPDATE_IN_NOTIFICATION, false);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		ConnectivityMonitor.getInstance().unregister(this);
		ConnectivityMonitor.getInstance().removeListener(this);
	}
}
