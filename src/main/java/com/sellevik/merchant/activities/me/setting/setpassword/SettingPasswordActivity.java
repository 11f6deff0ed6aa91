/*
 * Screen for entering a six-character settlement password twice and submitting it with a temporary
 * token from the launching intent. initView wires the views and attaches PasswordFullListener and
 * PasswordWatcher, which pass focus between the two fields, and onResume schedules
 * ShowKeyboardTask to raise the keyboard. Confirm validates both entries and posts them through
 * NetUtil.queryObject, whose SetPasswordCallback later swaps the package-visible layouts and
 * buttons to the success state.
 */
package com.sellevik.merchant.activities.me.setting.setpassword;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.UserSession;
import com.sellevik.merchant.widgets.PasswordInputView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.http.message.BasicNameValuePair;

public class SettingPasswordActivity extends BaseActivity implements View.OnClickListener {
	PasswordInputView passwordInput;
	PasswordInputView repasswordInput;
	LinearLayout successLayout;
	LinearLayout settingLayout;
	TextView confirmButton;
	TextView finishButton;
	/**
	 * Holds the trimmed first entry from the last confirm press; it is the value sent as
	 * "password".
	 */
	private String password;
	private TextView titleText;
	private TextView tipText;
	ImageView backButton;
	
	@Override
	public int bindLayout() {
		return R.layout.activity_setting_password;
	}

	@Override
	public void initView(View view) {
		this.backButton = (ImageView) findViewById(R.id.btn_back);
		this.backButton.setOnClickListener(this);
		this.confirmButton = (TextView) findViewById(R.id.tv_confirm);
		this.finishButton = (TextView) findViewById(R.id.tv_finish);
		this.confirmButton.setOnClickListener(this);
		this.finishButton.setOnClickListener(this);
		this.passwordInput = (PasswordInputView) findViewById(R.id.tv_password);
		this.repasswordInput = (PasswordInputView) findViewById(R.id.tv_repassword);
		this.successLayout = (LinearLayout) findViewById(R.id.ll_success);
		this.settingLayout = (LinearLayout) findViewById(R.id.ll_setting_password);
		this.tipText = (TextView) findViewById(R.id.tv_setpassword_tip);
		this.titleText = (TextView) findViewById(R.id.repassword_tv_title);
		// If the user already has a settlement password, the title and the success tip switch to
		// reset wording.
		if (UserSession.getInstance().getUser().getPay_password_set() == 1) {
			this.titleText.setText("结算密码重置");
			this.tipText.setText("您的结算密码已经重置成功");
		}
		// 最后一位中输入
		this.passwordInput.setTextInputListener(new PasswordFullListener(this));
		// 重复密码监听
		this.repasswordInput.addTextChangedListener(new PasswordWatcher(this));
	}
	
	@Override
	public void onClick(View v) {
		
		// Stays false unless every check passes; the checks run in order and only the first
		// failure is toasted, e.g. "12345" and "123456" stop at the length check of the first
		// entry.
		boolean flag = false;
		switch (v.getId()) {
		case R.id.tv_confirm:
			password = this.passwordInput.getText().toString().trim();
			String repassword = this.repasswordInput.getText().toString().trim();
			if (TextUtils.isEmpty(password)) {
				DialogUtil.showToast(mContext, "密码不能为空");
			} else if (password.length() < 6) {
				DialogUtil.showToast(mContext, "密码长度不足六位");
			} else if (TextUtils.isEmpty(repassword)) {
				DialogUtil.showToast(mContext, "请再次输入结算密码");
			} else if (repassword.length() < 6) {
				DialogUtil.showToast(mContext, "重复密码长度不足六位");
			} else if (!password.equals(repassword)) {
				DialogUtil.showToast(mContext, "两次输入密码不一致");
			} else {
				flag = true;
			}
			if (flag) {
				// The token comes from the "tempToken" intent extra and is sent as tmp_token; a
				// missing extra gives null.
				String paramName = this.getIntent().getStringExtra("tempToken");
				List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
				paramList.add(new BasicNameValuePair("password", this.password));
				paramList.add(new BasicNameValuePair("tmp_token", paramName));
				
				// 设置/重置结算密码
				String url = "https://api.shop.example/v2/wallet/mod_password";
				NetUtil.queryObject(mContext, "正在设置", url, true, paramList, new SetPasswordCallback(this));
			}
			break;
		case R.id.tv_finish:
			this.finish();
			break;
		case R.id.btn_back:
			this.finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume starts a new Timer that shows the keyboard for the first field after 100 ms.
		new Timer().schedule(new ShowKeyboardTask(this), 100L);
	}

	@Override
	public void doBusiness(Context mContext) {
		
	}
}
