/*
 * Detail screen for one rebate invoice request. It reads an invoice id from the launching intent
 * and fetches the detail by GET with BillDetailCallback. showDetail writes a returned record into
 * the text views and hides each row whose value is empty. The retry buttons reload the same id.
 */
package com.sellevik.merchant.activities.me.draw;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.bean.RebateInvoiceDetailVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 
 * @ClassName BillDetailActivity
 * @Action 让利发票申请记录 详情
 */
public class BillDetailActivity extends BaseActivity
		implements View.OnClickListener {

	/**
	 * Each view shows one field of the detail record; showDetail fills them and may hide their
	 * parent rows.
	 */
	TextView applyTimeText, moneyText, sendTimeText, titleText, typeText,
			numberText, nameText, phoneText, addressText, expressCompanyText,
			expressNumberText, statusText;

	ScrollView scrollView;

	private Intent intent;
	Context context;
	/**
	 * The id is kept so the retry buttons reload the same record.
	 */
	private int invoiceId;

	LinearLayout noNetworkLayout;

	LinearLayout requestFailureLayout;

	@Override
	public int bindLayout() {
		return R.layout.activity_apply_bill_de;
	}

	@Override
	public void doBusiness(Context mContext) {
		intent = getIntent();

		if (intent != null) {
			// A missing extra yields 0, which is still sent as invoice_id "0".
			invoiceId = getIntent().getIntExtra("invoiceId", 0);

			loadDetail(invoiceId);
		}
	}

	private void loadDetail(int invoiceId) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// The id is sent as decimal text, so 42 becomes "42".
		params.add(new BasicNameValuePair("invoice_id", invoiceId + ""));
		NetUtil.queryObjectByGet(context, "正在加载",
				"https://api.shop.example/v2/invoice/detail", params, RebateInvoiceDetailVO.class,
				new BillDetailCallback(this));

	}

	@Override
	public void initView(View view) {
		// Assigned here because loadDetail passes this field to the network call.
		context = this;
		noNetworkLayout = (LinearLayout) findViewById(R.id.no_network_billdetail);
		requestFailureLayout = (LinearLayout) view
				.findViewById(R.id.request_failure_billdetail);

		noNetworkLayout.setVisibility(View.GONE);
		requestFailureLayout.setVisibility(View.GONE);

		applyTimeText = (TextView) findViewById(R.id.tv_bill_de_crtime);
		moneyText = (TextView) findViewById(R.id.tv_bill_de_money);
		sendTimeText = (TextView) findViewById(R.id.tv_bill_de_dealtime);
		titleText = (TextView) findViewById(R.id.tv_bill_de_company);
		typeText = (TextView) findViewById(R.id.tv_bill_de_type);
		numberText = (TextView) findViewById(R.id.tv_bill_de_number);
		nameText = (TextView) findViewById(R.id.tv_bill_de_name);
		phoneText = (TextView) findViewById(R.id.tv_bill_de_phone);
		addressText = (TextView) findViewById(R.id.tv_bill_de_address);
		expressCompanyText = (TextView) findViewById(R.id.tv_bill_de_excompany);
		expressNumberText = (TextView) findViewById(R.id.tv_bill_de_exnumber);
		statusText = (TextView) findViewById(R.id.tv_bill_de_sch);

		scrollView = (ScrollView) findViewById(R.id.sl_container_billlistdetail);
		// The content starts hidden, and this class itself only ever hides it.
		scrollView.setVisibility(View.GONE);

		findViewById(R.id.btn_left).setOnClickListener(this);
		findViewById(R.id.tv_refresh_upload).setOnClickListener(this);
		findViewById(R.id.btn_refresh_upload).setOnClickListener(this);

		TextView tv = (TextView) findViewById(R.id.tv_title);
		tv.setText("让利发票申请记录");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		// 重新加载数据
		case R.id.tv_refresh_upload:
			// This retry shows the no-network panel while reloading, and the other retry shows the
			// failure panel; both hide the content.
			noNetworkLayout.setVisibility(View.VISIBLE);
			requestFailureLayout.setVisibility(View.GONE);
			scrollView.setVisibility(View.GONE);
			loadDetail(invoiceId);
			break;
		case R.id.btn_refresh_upload:
			noNetworkLayout.setVisibility(View.GONE);
			requestFailureLayout.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			loadDetail(invoiceId);
			break;
		default:
			break;
		}
	}

	/**
	 * An empty value hides this field's own row.
	 */
	final void setTextOrHide(TextView tv, String value) {
		// Hides the TextView's direct parent, so a label sharing that container disappears with
		// the value; nothing here shows the row again later.
		if (!TextUtils.isEmpty(value)) {
			tv.setText(value);
		} else {
			((View) tv.getParent()).setVisibility(View.GONE);
		}
	}

	/**
	 * Static and takes the activity to fill; the record must be non-null, since every field is
	 * read from it.
	 */
	static void showDetail(BillDetailActivity activity, RebateInvoiceDetailVO vo) {
		activity.setTextOrHide(activity.applyTimeText, vo.getApply_time());
		// The unit suffix means this value is never empty, so the amount row is never hidden.
		activity.setTextOrHide(activity.moneyText, vo.getMoney() + "元");
		activity.setTextOrHide(activity.sendTimeText, vo.getSend_time());
		activity.setTextOrHide(activity.titleText, vo.getTitle());
		String msg = "详情抬头:" + vo.getTitle();
		Logger.syncEnabledState();
		// Types outside 1 to 3 leave the type text unchanged.
		if (vo.getType() == 1) {
			activity.typeText.setText("普通发票");
		} else if (vo.getType() == 2) {
			activity.typeText.setText("增值税一般发票");
		} else if (vo.getType() == 3) {
			activity.typeText.setText("增值税专用发票");
		}
		// Unlike the other fields, an empty address leaves its row visible with the text
		// unchanged.
		if (!TextUtils.isEmpty(vo.getReceiver_address())) {
			String address = vo.getReceiver_address();
			// 地址过长时在第17个字符后换行
			if (address.length() > 16) {
				// Addresses longer than 16 characters break after the 17th. A 20-character address
				// shows 17 characters, a newline, then 3; a 17-character one ends in a bare
				// newline.
				String firstLine = address.substring(0, 17);
				String rest = address.substring(17);
				activity.addressText.setText(firstLine + "\n" + rest);
			} else {
				activity.addressText.setText(address);
			}
		}
		activity.setTextOrHide(activity.numberText, vo.getNumber_id());
		activity.setTextOrHide(activity.nameText, vo.getReceiver_name());
		activity.setTextOrHide(activity.phoneText, vo.getReceiver_mobile());
		activity.setTextOrHide(activity.expressCompanyText, vo.getExpress_name());
		activity.setTextOrHide(activity.expressNumberText, vo.getExpress_number_id());
		// Statuses 1 to 4 map to applied, rejected, awaiting dispatch and dispatched; any other
		// value shows unknown.
		if (vo.getStatus() == 1) {
			activity.statusText.setText("申请中");
		} else if (vo.getStatus() == 2) {
			activity.statusText.setText("审核失败");
		} else if (vo.getStatus() == 3) {
			activity.statusText.setText("待寄送");
		} else if (vo.getStatus() == 4) {
			activity.statusText.setText("已寄送");
		} else {
			activity.statusText.setText("未知");
		}
	}
}
