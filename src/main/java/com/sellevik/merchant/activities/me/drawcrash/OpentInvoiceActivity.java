/*
 * Invoice step of divided-income settlement. It shows the stored rebate recipient, phone, address,
 * invoice title and type, and collects the courier company and tracking number. On creation it
 * requests the express list, with OpentInvoiceExpressCallback receiving this activity. The content
 * container starts hidden, and the no-network and failure panels each have a retry control that
 * hides its own panel and requests again. Next forwards the tracking number, company text,
 * expressId and the incoming money extra to DivideIncomeActivity.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.bean.ExpressListBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.AppHelper;
import com.sellevik.merchant.widgets.EditTextWithDel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 结算
 */
public class OpentInvoiceActivity extends BaseActivity implements
		OnClickListener {
	private EditTextWithDel emsNumberEdit;
	/**
	 * Package-visible, like the layouts and expressList below, so other classes in this package,
	 * such as the express callback given this activity, can reach them.
	 */
	EditText expressCompanyEdit;
	private TextView nameText;
	private TextView phoneText;
	private TextView addressText;
	private TextView nextButton;
	private TextView titleText;
	private Context context;
	/**
	 * Stays 0 until other code sets it; this class only reads it to pass it on.
	 */
	int expressId;
	private String money;
	private TextView invoiceHeadText;
	private TextView invoiceTypeText;
	LinearLayout containerLayout;
	List<ExpressListBean> expressList;
	
	LinearLayout noNetworkLayout;
	LinearLayout requestFailureLayout;

	/**
	 * @Detail 获取快递列表
	 */
	private void loadExpressList() {
		// Sent empty, so the request carries no query parameters.
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		String url = "https://api.shop.example/v2/express/get_list";
		NetUtil.queryListByGet(context, "正在加载", url, params,
				ExpressListBean.class, new OpentInvoiceExpressCallback(this));
	}
	
	@Override
	public int bindLayout() {
		return R.layout.activity_open_invoicel;
	}

	@Override
	public void initView(View view) {
		// Assigned first because loadExpressList, run at the end of this method, passes it to
		// NetUtil.
		context = this;
		//软键盘弹出时平移布局
		this.getWindow().
				setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		findViewById(R.id.btn_left).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("开具发票");
		nextButton = (TextView) findViewById(R.id.tv_right);
		nextButton.setText("下一步");
		nextButton.setOnClickListener(this);
		nameText = (TextView) findViewById(R.id.tv_get_divided_name);
		phoneText = (TextView) findViewById(R.id.tv_get_divided_phone);
		addressText = (TextView) findViewById(R.id.tv_get_divided_address);
		emsNumberEdit = (EditTextWithDel) findViewById(R.id.ed_get_divided_emsnumber);
		expressCompanyEdit = (EditText) findViewById(R.id.ed_get_divided_express_company);
		expressCompanyEdit.setOnClickListener(this);
		emsNumberEdit.setOnClickListener(this);
		// Null when the starting intent has no money extra; it is passed on unchanged.
		money = getIntent().getStringExtra("money");

		invoiceHeadText = (TextView) findViewById(R.id.fp_head);
		invoiceTypeText = (TextView) findViewById(R.id.fp_type);
		//网络不可用
		noNetworkLayout = (LinearLayout) findViewById(R.id.option_invoice_no_network);
		//请求失败
		requestFailureLayout = (LinearLayout) 
				findViewById(R.id.option_invoice_request_failure);
		containerLayout = (LinearLayout) findViewById(R.id.option_invoice_container);
		
		// Starts hidden, and nothing in this class shows it again.
		containerLayout.setVisibility(View.GONE);
		
		findViewById(R.id.tv_refresh_upload).setOnClickListener(this);
		findViewById(R.id.btn_refresh_upload).setOnClickListener(this);

		// 把收件人，手机号码，详细地址赋值
		if (!TextUtils.isEmpty(AppHelper.getInstance().getRebateName(mContext))) {
			nameText.setText(AppHelper.getInstance().getRebateName(mContext));
		}
		if (!TextUtils.isEmpty(AppHelper.getInstance().getRebateMobile(mContext))) {
			phoneText.setText(AppHelper.getInstance().getRebateMobile(mContext));
		}
		if (!TextUtils.isEmpty(AppHelper.getInstance().getRebateSendAddress(mContext))) {
			addressText.setText(AppHelper.getInstance().getRebateSendAddress(mContext));
		}
		// 在发票内容中，发票信息，发票类型
		if (!TextUtils.isEmpty(AppHelper.getInstance().getRebateTitle(mContext))) {
			invoiceHeadText.setText(AppHelper.getInstance().getRebateTitle(mContext));
		}
		if (!TextUtils.isEmpty(AppHelper.getInstance().getRebateType(mContext))) {
			invoiceTypeText.setText(AppHelper.getInstance().getRebateType(mContext));
		}
		//获取快递列表
		loadExpressList();
	}

	@Override
	public void doBusiness(Context mContext) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ed_get_divided_emsnumber:
			emsNumberEdit.setCursorVisible(true);
			break;
		// 下一步
		case R.id.tv_right:
			// The company text is optional; only the tracking number is required before moving on.
			String expressCompany = expressCompanyEdit.getText().toString().trim();
			String emsNumber = emsNumberEdit.getText().toString().trim();
			if (TextUtils.isEmpty(emsNumber)) {
				AppHelper.showToast(OpentInvoiceActivity.this, "请输入快递单号");
				return;
			}
			emsNumberEdit.setCursorVisible(false);
			// The outer constructor copies the inner intent, and only the outer one is used.
			Intent dividedIntent = new Intent(new Intent(OpentInvoiceActivity.this,
					DivideIncomeActivity.class));
			//寄票的运单号
			dividedIntent.putExtra("invoicei", emsNumber);
			dividedIntent.putExtra("expressName", expressCompany);
			// Sent as it stands, including 0 when nothing has set it.
			dividedIntent.putExtra("expressId", expressId);
			dividedIntent.putExtra("money", money);
			startActivity(dividedIntent);
			break;
		//重新加载按钮
		case R.id.tv_refresh_upload:
			// Each retry hides only its own panel before requesting again.
			noNetworkLayout.setVisibility(View.GONE);
			//重新加载数据
			loadExpressList();
			break;
		case R.id.btn_refresh_upload:
			requestFailureLayout.setVisibility(View.GONE);
			//重新加载数据
			loadExpressList();
			break;

		case R.id.btn_left:
			finish();
			break;
		default:
			break;
		}
	}

}
