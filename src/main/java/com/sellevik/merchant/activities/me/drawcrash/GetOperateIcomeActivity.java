/*
 * Screen for withdrawing business income to a bank card. The available total comes from
 * MyCashActivity's static balance and is redrawn on each resume. Tapping the bank row opens
 * SelectBankActivity for a result, whose bank name, card number and id fill the bank fields and
 * yhkId. The header withdraw button checks amount, password and card in turn, hashes the password
 * with a fresh random string, and posts the withdrawal, with GetOperateIncomeCallback receiving
 * this activity.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.base.BaseActivity;
import com.sellevik.merchant.net.AsyncHttpRequest;
import com.sellevik.merchant.util.AppHelper;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.EditTextWatchers;
import com.sellevik.merchant.util.StringUtil;
import com.sellevik.merchant.widgets.AppUtils;
import com.sellevik.merchant.widgets.EditTextWithDel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * @Detail 经营收入结算
 */
public class GetOperateIcomeActivity extends BaseActivity implements OnClickListener {
	private RelativeLayout bankLayout;
	/**
	 * Static so the static hideCursors can reach them; each new instance overwrites both with its
	 * own views in initViews.
	 */
	static EditTextWithDel addMoneyEd;
	static EditText PasswordEd;
	String money;
	private TextView addGoods, tvtotalMoney;
	private String bankCard;
	private String password;
	private String pwd;
	Context context = this;
	
	@Override
	protected final void initViews() {
		//软键盘弹出时平移布局
		this.getWindow().
				setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_get_operate_income);
			tvtotalMoney = (TextView) findViewById(R.id.tv_opertate_income_totalmoney);
			// These lookups keep no reference, so they change no state here.
			findViewById(R.id.tv_opertate_income_date);
			findViewById(R.id.tv_opertate_income_username);
			findViewById(R.id.tv_opertate_income_money);
			bankLayout = (RelativeLayout) findViewById(R.id.rl_opertate_income_openbank);
			bankNameText = (TextView) findViewById(R.id.tv_opertate_income_bank);
			bankNumberText = (TextView) findViewById(R.id.tv_opertate_income_banknumber);
			addMoneyEd = (EditTextWithDel) findViewById(R.id.ed_opertate_income_money);
			PasswordEd = (EditText) findViewById(R.id.ed_opertate_income_password);
			addGoods = (TextView) addRightAddGoodsButton();
			addGoods.setOnClickListener(this);
				addMoneyEd.setOnClickListener(this);
				bankLayout.setOnClickListener(this);
				PasswordEd.setOnClickListener(this);
			returnButton.setOnClickListener(this);
			// 提现
			addGoods.setText("提现");
			setHeaderTitle("营业收入结算");
			EditTextWatchers.addTwoDecimalWatcher(addMoneyEd);
	}

	@Override
	protected final void initData() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode only and never checks requestCode, so any child that returns
		// RESULT_OK is read as a bank selection with the extras below.
		switch (resultCode) {
		case RESULT_OK:
			String bankName = data.getStringExtra("bank");
			if (!TextUtils.isEmpty(bankName)) {
				bankNameText.setText(bankName);
			}
			//我的现金->营业收入结算->选择银行卡
			bankCard = data.getStringExtra("banknumber");
			if (bankCard.length() > 0) {
				int length = bankCard.length();
				// Keeps the last four characters. For example, a card number ending 6789 shows as
				// 尾号6789.
				String lastNumber = bankCard.substring(length - 4, length);
				String LastNumber = "尾号" + lastNumber;
				if (!TextUtils.isEmpty(bankCard)) {
					bankNumberText.setText(LastNumber);
				}
			}
			// 银行卡id
			yhkId = data.getIntExtra("id", -1);
			break;

		default:
			break;
		}
	}

	private TextView bankNameText;
	private TextView bankNumberText;
	/**
	 * -1 means no card is selected; the withdraw branch refuses to send while this is negative.
	 */
	private int yhkId = -1;

	/**
	 * 隐藏输入框光标
	 */
	private static void hideCursors() {
		addMoneyEd.setCursorVisible(false);
		PasswordEd.setCursorVisible(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_base_header_retrurn:
				finish();
				break;
			case R.id.rl_opertate_income_openbank:
				hideCursors();
				Intent intent = new Intent(GetOperateIcomeActivity.this,
						SelectBankActivity.class);
				intent.putExtra("tag", "1");
				startActivityForResult(intent, 1);
				break;
			// 提现
			case R.id.bt_base_header_ritht_addgoods:
				hideCursors();
				// The checks run in a fixed order and each one ends the click at the first
				// failure: empty amount, empty password, amount above balance, amount at or below
				// zero, no card, then amount above 50000.
				String money = addMoneyEd.getText().toString().trim();
				if (TextUtils.isEmpty(money)) {
					AppHelper.showToast(GetOperateIcomeActivity.this, "请输入金额");
					return;
				}
				String passwd = PasswordEd.getText().toString().toString();
				if (TextUtils.isEmpty(passwd)) {
					AppHelper.showToast(GetOperateIcomeActivity.this, "请输入密码");
					return;
				}
				/**
				 * 输入金额超出总金额
				 */
				if (Double.valueOf(money) > MyCashActivity.balance) {
					// For example, with a balance of 120.00 an entry of 150 lands here; both
					// fields are cleared so the user starts over.
					AppHelper.showToast(GetOperateIcomeActivity.this, "输入的金额超出总金额");
					addMoneyEd.setText("");
					PasswordEd.setText("");
					return;
				}
				if (Double.valueOf(money) <= 0) {
					AppHelper.showToast(GetOperateIcomeActivity.this, "输入的金额<0");
					addMoneyEd.setText("");
					PasswordEd.setText("");
					return;
				}
				// Reached only after both range checks pass. The fields are kept here because only
				// the card is missing.
				if (yhkId < 0) {
					AppHelper.showToast(GetOperateIcomeActivity.this, "请选择银行卡");
					return;
				}
				//请求提现网络接口
				//单笔提现上限50000
				this.money = addMoneyEd.getText().toString().trim();
				// The amount is read again into the field. 50000 passes and 50000.01 is rejected.
				// This check runs after the balance check, so it can only trigger when the balance
				// is above 50000.
				if (Double.valueOf(this.money) > 50000) {
					DialogUtil.showToast(context, "单笔提现金额不能>50000");
					return;
				}
				//密码加密
				this.password = PasswordEd.getText().toString().trim();
				// A new random string is made for each request. It salts the last hash and is also
				// sent as the encrypt parameter.
				String encrypt = StringUtil.randomString();

				String encodePhone;
				String encodePwd;
				String pwdEncrypt;

				// Three MD5 rounds: first the password, then the stored boss mobile number
				// followed by that hash, then that result followed by the random string. Only the
				// final hash goes into the parameters, not the typed password.
				pwdEncrypt = AppUtils.md5Hex(password);
				encodePhone = AppUtils.md5Hex(AppUtils.getStringPref(context,
						"bossMobileNumber", "") + pwdEncrypt);

				encodePwd = AppUtils.md5Hex(encodePhone + encrypt);

				this.pwd = encodePwd;

				// The card id comes from yhkId, which was checked non-negative above.
				List<BasicNameValuePair> tixianParams = new ArrayList<BasicNameValuePair>();
				tixianParams.add(new BasicNameValuePair("money", this.money));
				tixianParams.add(new BasicNameValuePair("password", pwd));
				tixianParams.add(new BasicNameValuePair("encrypt", encrypt));
				tixianParams.add(new BasicNameValuePair("userBankCardId", String
						.valueOf(yhkId)));
				tixianParams.add(new BasicNameValuePair("withdrawType", "1"));
				
				final String requestUrl = "https://api.shop.example/v2/withdraw/action";
				// Started with a progress message; GetOperateIncomeCallback gets this activity to
				// act on the reply.
				new AsyncHttpRequest(context, "正在请求", requestUrl, tixianParams,
						new GetOperateIncomeCallback(this)).start();

				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reads the balance MyCashActivity stored statically, so the total reflects that screen's
		// last loaded value.
		String balance = StringUtil.formatDecimal((MyCashActivity.balance));
		if (!TextUtils.isEmpty(balance)) {
			tvtotalMoney.setText(StringUtil.formatDecimal(MyCashActivity.balance));
		}

	}
}
