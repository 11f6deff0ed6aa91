/*
 * Invoice request form for a merchant's rebate amount. Loading starts with a GET of the invoice
 * limits, and ApplyBillCallback then fills the form through fillInitData, sets confirmed and
 * reveals the form and submit button. Submitting hides the input cursors and runs
 * validateAndConfirm, which reads all four inputs into fields and shows a toast for the first
 * failed check. If every check passes, it opens a confirmation dialog, and submitApply later posts
 * those same fields. The retry buttons and submitAttempted decide whether a retry reloads the
 * limits or repeats the submission path.
 */
package com.sellevik.merchant.activities.me.draw;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.bean.RebateInitVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.EditTextWatchers;
import com.sellevik.merchant.util.Logger;
import com.sellevik.merchant.util.StatisticsManager;
import com.sellevik.merchant.widgets.EditTextWithDel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import launcher.ActivityLauncher;

/**
 * 
 * @ClassName ApplyBillActivity
 * @Action 让利发票申请
 */
public class ApplyBillActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView titleText;
	private View leftButtonView;
	private TextView rightText;
	Context context;
	/**
	 * Set to true only by the load callback; until then validation never reaches the confirmation
	 * dialog, because the limits are still at their zero defaults.
	 */
	boolean confirmed;
	/**
	 * Becomes 1 on the first submit attempt and stays there, so the failure panel's retry button
	 * re-runs validation instead of reloading the limits.
	 */
	private int submitAttempted = 0;
	Button submitButton;
	/**
	 * Holds all four inputs in the order money, name, phone, address; onClick and hideCursors
	 * index into it, so the order must match the case labels.
	 */
	private EditTextWithDel[] moneyInputs;
	private TextView totalText;
	private TextView typeText;
	private TextView companyText;
	private EditTextWithDel moneyInput;
	private EditTextWithDel nameInput;
	private EditTextWithDel phoneInput;
	private EditTextWithDel addressInput;
	private TextView minText;

	// 本人可以申请发票拆解总金额
	private double unInvoiceMoney = 0;
	// 本次申请发票拆解金额 String
	String money;

	// 收票名称
	String receiverName;
	// 联系方式
	String receiverMobile;
	// 详细地址
	String receiverAddress;
	// 发票抬头
	String invoiceTitle;
	// 【1普通发票 2增值税一般发票 3增值税专用发票】
	int invoiceType;
	// 本次开票金额上限
	private double maxMoney;
	// 本次开票金额下限
	private double minMoney;
	LinearLayout noNetworkLayout;
	LinearLayout requestFailureLayout;
	ScrollView scrollView;

	@Override
	public int bindLayout() {
		return R.layout.activity_apply_bill;
	}

	@Override
	public void doBusiness(Context mContext) {
		loadInitData();
	}

	private void loadInitData() {
		// Passes this activity to the callback, which writes the limits and the panel visibility
		// back into it.
		NetUtil.queryObjectByGet(context, "正在加载",
				"https://api.shop.example/v2/invoice/info", null, RebateInitVO.class,
				new ApplyBillCallback(this));
	}

	@Override
	public void initView(View view) {

		moneyInputs = new EditTextWithDel[4];
		// Stored for the network calls, toasts and launches below, including the static
		// submitApply.
		context = this;
		confirmed = false;
		noNetworkLayout = (LinearLayout) findViewById(R.id.no_network_applybill);
		requestFailureLayout = (LinearLayout) findViewById(R.id.request_failure_applybill);
		noNetworkLayout.setVisibility(View.GONE);
		requestFailureLayout.setVisibility(View.GONE);

		moneyInput = (EditTextWithDel) findViewById(R.id.ed_bill_getmoney);
		nameInput = (EditTextWithDel) findViewById(R.id.ed_bill_recipients);
		phoneInput = (EditTextWithDel) findViewById(R.id.ed_bill_phone);
		addressInput = (EditTextWithDel) findViewById(R.id.ed_bill_address);

		totalText = (TextView) findViewById(R.id.tv_bill_total);
		typeText = (TextView) findViewById(R.id.tv_bill_type);
		findViewById(R.id.tv_bill_type);
		companyText = (TextView) findViewById(R.id.tv_bill_company);
		minText = (TextView) findViewById(R.id.tv_bill_min);

		submitButton = (Button) findViewById(R.id.btn_bill_sumbit);
		scrollView = (ScrollView) findViewById(R.id.sl_container_applybill);

		// The form and the button stay hidden until the limits load successfully.
		scrollView.setVisibility(View.GONE);
		submitButton.setVisibility(View.GONE);

		submitButton.setOnClickListener(this);
		moneyInput.setOnClickListener(this);
		nameInput.setOnClickListener(this);
		phoneInput.setOnClickListener(this);
		addressInput.setOnClickListener(this);
		findViewById(R.id.tv_refresh_upload).setOnClickListener(this);
		findViewById(R.id.btn_refresh_upload).setOnClickListener(this);

		moneyInputs[0] = moneyInput;
		moneyInputs[1] = nameInput;
		moneyInputs[2] = phoneInput;
		moneyInputs[3] = addressInput;

		EditTextWatchers.addTwoDecimalWatcher(moneyInput);

		titleText = (TextView) findViewById(R.id.tv_title);
		rightText = (TextView) findViewById(R.id.tv_right);
		leftButtonView = findViewById(R.id.btn_left);

		titleText.setText("让利发票申请");
		rightText.setText("记录");
		rightText.setOnClickListener(this);
		leftButtonView.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 申请金额
		case R.id.ed_bill_getmoney:
			// Tapping a field turns its cursor back on; hideCursors turns all of them off on
			// submit or back.
			moneyInputs[0].setCursorVisible(true);
			break;
		// 收票人
		case R.id.ed_bill_recipients:
			moneyInputs[1].setCursorVisible(true);
			break;
		// 收票电话
		case R.id.ed_bill_phone:
			moneyInputs[2].setCursorVisible(true);
			break;
		// 收票地址
		case R.id.ed_bill_address:
			moneyInputs[3].setCursorVisible(true);
			break;
		// 提交申请
		case R.id.btn_bill_sumbit:
			StatisticsManager.getInstance().reportEvent(context,
					"my_promotion_invoice_application_ok", "");
			hideCursors();
			validateAndConfirm();
			break;
		case R.id.tv_right:
			ActivityLauncher.launch(context, BillListActivity.class, null);
			break;
		// Both retry controls first hide every panel, so only the one chosen by the next callback
		// shows.
		case R.id.tv_refresh_upload:
			requestFailureLayout.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.GONE);
			scrollView.setVisibility(View.GONE);
			submitButton.setVisibility(View.GONE);
			loadInitData();
			break;
		case R.id.btn_refresh_upload:
			requestFailureLayout.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.GONE);
			scrollView.setVisibility(View.GONE);
			submitButton.setVisibility(View.GONE);
			// After a submit attempt, retrying goes back through validation, which can open the
			// confirmation dialog again if the form is still valid and loaded.
			if (submitAttempted == 1)
				validateAndConfirm();
			else
				loadInitData();
			break;
		case R.id.btn_left:
			hideCursors();
			finish();
			break;
		default:
			break;
		}
	}

	private void hideCursors() {
		// 隐藏所有自带 输入框的光标
		for (int i = 0; i < moneyInputs.length; i++) {
			EditTextWithDel it = moneyInputs[i];
			it.setCursorVisible(false);
		}
	}

	private void validateAndConfirm() {
		// Set before any check runs, so even a rejected attempt changes what the retry button
		// does.
		submitAttempted = 1;
		boolean valid = true;
		// The trimmed values are kept in fields because submitApply reads them later instead of
		// reading the inputs.
		money = moneyInput.getText().toString().trim();
		receiverName = nameInput.getText().toString().trim();
		receiverMobile = phoneInput.getText().toString().trim();
		receiverAddress = addressInput.getText().toString().trim();
		// Checks run in order, and only the first failure is reported. Example with min 10, max
		// 300 and available 500: input 5 fails the minimum. Input 600 reports insufficient quota
		// before the maximum is checked. Input 400 passes the quota check but exceeds 300, so it
		// reports the maximum.
		if (TextUtils.isEmpty(money)) {
			valid = false;
			DialogUtil.showToast(context, "申请金额不能为空");
		} else if (!TextUtils.isEmpty(money) && Double.valueOf(money) <= 0) {
			valid = false;
			DialogUtil.showToast(context, "申请金额不能为0元");
		} else if (!TextUtils.isEmpty(money) && Double.valueOf(money) < minMoney) {
			valid = false;
			DialogUtil.showToast(context, "申请发票金额不能小于" + minMoney + "元");
		} else if (!TextUtils.isEmpty(money)
				&& Double.valueOf(money) > unInvoiceMoney) {
			valid = false;
			DialogUtil.showToast(context, "可申请发票额度不足");
		} else if (!TextUtils.isEmpty(money) && Double.valueOf(money) > maxMoney) {
			valid = false;
			DialogUtil.showToast(context, "申请发票金额不能大于" + maxMoney + "元");
		} else if (TextUtils.isEmpty(receiverName)) {
			valid = false;
			DialogUtil.showToast(context, "姓名不能为空");
		} else if (TextUtils.isEmpty(receiverMobile)) {
			valid = false;
			DialogUtil.showToast(context, "电话号码不能为空");
		} else if (TextUtils.isEmpty(receiverAddress)) {
			valid = false;
			DialogUtil.showToast(context, "地址不能为空");
		}

		if (valid && confirmed) {
			ActivityLauncher.showConfirmDialog(context, "提示", "确定", "取消",
					"确定申请 " + money + " 元金额的让利发票吗？", true,
					new ApplyBillDialogCallback(this));
		}

	}

	/**
	 * Takes the activity explicitly and sends the values captured by the last validateAndConfirm,
	 * plus the title and type stored by fillInitData.
	 */
	static void submitApply(ApplyBillActivity activity) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("money", activity.money));
		params.add(new BasicNameValuePair("receiver_name", activity.receiverName));
		params.add(new BasicNameValuePair("receiver_mobile", activity.receiverMobile));
		params.add(new BasicNameValuePair("receiver_address", activity.receiverAddress));
		params.add(new BasicNameValuePair("rebate_title", activity.invoiceTitle));
		// The type is sent as decimal text, so 2 becomes "2".
		params.add(new BasicNameValuePair("invoice_type", activity.invoiceType + ""));
		NetUtil.queryObject(activity.context, "申请发票",
				"https://api.shop.example/v2/invoice/apply", true, params,
				new ApplyBillSubmitCallback(activity));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Stores the limits that validation uses and pre-fills every input from the loaded record.
	 */
	protected final void fillInitData(RebateInitVO data) {
		// 单次开票金额下限
		minMoney = data.getMin_money();
		// maxMoney and unInvoiceMoney feed the upper checks in validateAndConfirm.
		maxMoney = data.getMax_money();
		unInvoiceMoney = data.getUn_invoice_money();

		String msg = "发票抬头" + data.getInvoice_title();
		Logger.syncEnabledState();

		msg = "可申请金额" + unInvoiceMoney;
		Logger.syncEnabledState();

		invoiceTitle = data.getInvoice_title();
		companyText.setText(invoiceTitle);

		totalText.setText(data.getUn_invoice_money() + "元");
		// 手机
		phoneInput.setText(data.getReceive_mobile());
		// 地址
		addressInput.setText(data.getReceive_address());
		// 收票名称
		nameInput.setText(data.getReceive_name());
		// 申请金额，如果可申请金额大于最大开票金额，输入框默认值为最大开票金额
		if (data.getUn_invoice_money() > maxMoney) {
			// The default amount is the smaller of available and maximum. With available 800 and
			// max 500 the field shows "500.0", because a double joined with "" keeps its decimal.
			moneyInput.setText(maxMoney + "");
		} else {
			moneyInput.setText(data.getUn_invoice_money() + "");
		}

		invoiceType = data.getInvoice_type();

		// Any type other than 1 or 2 shows the third label.
		if (invoiceType == 1) {
			typeText.setText("普通发票");
		} else if (invoiceType == 2) {
			typeText.setText("增值税一般发票");
		} else {
			typeText.setText("增值税专用发票");
		}

		minText.setText("本次最低可申请" + minMoney + "元发票");

		msg = maxMoney + "";
		Logger.syncEnabledState();
	}

}
