/*
 * Settlement centre showing two balances, business income and divided income, and routing each to
 * its withdrawal screen. Balances are requested on entry and from the refresh button, with
 * MyCashBalanceCallback given this activity; updateBalance stores new values and redraws them.
 * Both are kept in static fields so GetOperateIcomeActivity can compare a withdrawal against
 * balance. Each balance row first checks whether a withdrawal password must be set, then requires
 * at least 0.01 on screen before it opens the next step.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.bean.BalanceBean.BalanceData;
import com.sellevik.merchant.net.AsyncHttpRequest;
import com.sellevik.merchant.util.AppHelper;
import com.sellevik.merchant.util.StatisticsManager;
import com.sellevik.merchant.util.StringUtil;
import com.sellevik.merchant.widgets.AppUtils;
import com.sellevik.merchant.widgets.dialog.ConfirmDialog;
import com.google.gson.Gson;

/**
 * 结算中心
 */
public class MyCashActivity extends BaseActivity implements
		OnClickListener {
	private TextView incomeBalance;
	private TextView dividedBalance;

	private RelativeLayout incomeLayout;
	private RelativeLayout dividedLayout;
	
	/**
	 * Public and static, so other screens read them; GetOperateIcomeActivity checks withdrawals
	 * against balance.
	 */
	public static double balance;
	public static double divideBalance;

	static Gson gson = new Gson();
	
	private String issetPayPassword;
	
	Context context = this;
	
	@Override
	public int bindLayout() {
		return R.layout.activity_my_crash;
	}

	@Override
	public void initView(View view) {
		//软键盘弹出时平移布局
		this.getWindow().
				setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// 进入界面的时候获取余额
		balance = 0;
		// Both are zeroed before the request, so values from an earlier visit are not used while
		// it is pending.
		divideBalance = 0;
		loadBalance();
		incomeBalance = (TextView) findViewById(R.id.tv_my_crash_income);
		dividedBalance = (TextView) findViewById(R.id.tv_my_crash_divided);
		incomeLayout = (RelativeLayout) findViewById(R.id.rl_my_crash_income);
		dividedLayout = (RelativeLayout) findViewById(R.id.rl_my_crash_divided);
		setTitle("我要结算");// 设置标题
		incomeLayout.setOnClickListener(this);
		dividedLayout.setOnClickListener(this);
		// Read once here, so a change made on another screen is seen only when this activity is
		// created again.
		issetPayPassword = AppUtils.getStringPref(context, "issetPayPassword", "");

	}

	@Override
	public void doBusiness(Context mContext) {
		
	}
	
	private void loadBalance() {
		String url = "https://api.shop.example/Api/Purse/queryBalance";
		new AsyncHttpRequest(context, "正在加载", url, null, new MyCashBalanceCallback(this)).start();
	}
	
	/**
	 * Overwrites both static balances and then redraws, so the text views must already be bound.
	 */
	protected final void updateBalance(BalanceData balanceData) {
		balance = balanceData.getBalance();
		divideBalance = balanceData.getDivideBalance();
		refreshBalanceViews();
	}
	
	private void refreshBalanceViews() {
		//可用余额
		String sIncomeBalance = StringUtil.formatDecimal(balance);
		String sDividedBalance = StringUtil.formatDecimal(divideBalance);
		if (!TextUtils.isEmpty(sIncomeBalance)) {
			incomeBalance.setText(sIncomeBalance);
		}
		if (!TextUtils.isEmpty(sDividedBalance)) {
			dividedBalance.setText(sDividedBalance);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.bt_base_header_retrurn:
			finish();
			break;
		case R.id.rl_my_crash_income:
		// 未设置提现密码时提示设置
		if (issetPayPassword.equals("0")) {
			String auth = AppUtils.getStringPref(context, "auth", "");
			if (auth.equals("1")) {
				ConfirmDialog.showConfirmDialog(context, "提示", "要设置提现密码才能提现，是否要设置？", 
					new MyCashDialogListener(MyCashActivity.this));
				return;
			}
		}
		
			// The text must parse as a number or Double.valueOf throws. After the toast the
			// code below is skipped, so the next screen does not open.
			if (Double.valueOf(incomeBalance.getText().toString()) < 0.01) {
				AppHelper.showToast(MyCashActivity.this, "余额不足,不能结算");
				return;
			}
			//统计事件
			StatisticsManager.getInstance().reportEvent(MyCashActivity.this, "my_settlement_sales_income", "");
			//算营业收入
			intent = new Intent(MyCashActivity.this, GetOperateIcomeActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_my_crash_divided:
			// 未设置提现密码时提示设置
			if (issetPayPassword.equals("0")) {
				String auth = AppUtils.getStringPref(context, "auth", "");
				if (auth.equals("1")) {
					ConfirmDialog.showConfirmDialog(context, "提示", "要设置提现密码才能提现，是否要设置？", 
						new MyCashSimpleDialogListener(MyCashActivity.this));
					return;
				}
			}
			
			// Uses the same 0.01 floor as the income row, read from the divided text on screen.
			// For example, 0.00 blocks and 0.01 passes.
			if (Double.valueOf(dividedBalance.getText().toString()) < 0.01) {
				AppHelper.showToast(MyCashActivity.this, "余额不足,不能结算");
				return;
			}
			//统计事件
			StatisticsManager.getInstance().reportEvent(MyCashActivity.this, "my_settlement_division_income", "");
			// No money extra is attached, so OpentInvoiceActivity reads null for it.
			intent = new Intent(MyCashActivity.this, OpentInvoiceActivity.class);
			startActivity(intent);

			break;
		// 我的现金->刷新按钮
		case R.id.tv_refresh_upload:
			// Unlike initView, this does not zero the balances first, so the old values stay until
			// a reply arrives.
			loadBalance();
			break;

		case R.id.tv_my_cash_crash_recorde:
			intent = new Intent(MyCashActivity.this, CrashList.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Double.valueOf always returns an object, so this test always holds and the views are
		// redrawn on every resume, picking up balances changed while away.
		if (Double.valueOf(balance) != null
				|| Double.valueOf(divideBalance) != null) {
			refreshBalanceViews();
		}
	}
}
