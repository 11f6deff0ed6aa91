/*
 * Code verification screen where the user types or scans an exchange code and submits it to the
 * verify endpoint. Scanning launches CaptureActivity with request code 1 and writes its result
 * into the input. Submitting trims the input, rejects an empty code with a toast and otherwise
 * sends it as verify_code, with GoldExchangeSubmitCallback handling the reply. The header's right
 * button opens the record list only while the network is connected.
 */
package com.sellevik.merchant.activities.gold;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.CaptureActivity;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.bean.ExchangeInfoVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.widgets.EditTextWithDel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import launcher.ActivityLauncher;

@SuppressLint("ResourceAsColor")
public class GoldExchangeActivity extends BaseActivity implements View.OnClickListener {

	View exchangeButton;
	CharSequence temp;
	private EditTextWithDel ed_gold;
	/**
	 * Set to this activity in initView and used to launch the record screen.
	 */
	private Context context;

	public GoldExchangeActivity() {
		new Gson();
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_gold_exchange;
	}

	@Override
	public void doBusiness(Context context) {
	}

	@Override
	public void initView(View view) {
		context = this;
		exchangeButton = findViewById(R.id.btn_exchange);
		exchangeButton.setBackgroundResource(R.drawable.list_icon_no_default);
		exchangeButton.setOnClickListener(this);
		findViewById(R.id.btn_left).setOnClickListener(this);
		findViewById(R.id.btn_scan).setOnClickListener(this);
		// 右侧按钮
		TextView tvRight = (TextView) findViewById(R.id.tv_right);
		tvRight.setOnClickListener(this);
		tvRight.setText("兑换记录");
		((TextView) findViewById(R.id.tv_title)).setText("验证兑换码");
		// 兑换码输入框
		ed_gold = (EditTextWithDel) findViewById(R.id.ed_gold_num);
		// The watcher is registered through a static setter on EditTextWithDel rather than on
		// ed_gold, and it receives this activity.
		EditTextWithDel.setListner(new ExchangeAmountTextWatcher(this));
	}

	// The scan screen's result is the decoded exchange code.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the one used by the scan button; other requests and cancelled scans
		// leave the input unchanged.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			ed_gold.setText(data.getStringExtra("result"));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_exchange:// 兑换
				// Trimming means a code of only spaces counts as empty and is rejected before any
				// request is sent.
				String bdid = ed_gold.getText().toString().trim();
				if (TextUtils.isEmpty(bdid)) {
					DialogUtil.showToast(mContext, "请输入兑换码");
					return;
				}
				List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				params.add(new BasicNameValuePair("verify_code", bdid));
				// On a successful response, GoldExchangeSubmitCallback receives the parsed
				// ExchangeInfoVO, the same type the result screen reads.
				NetUtil.queryObject(mContext, "正在兑换", "https://api.shop.example/v2/gold/verify",
						params, ExchangeInfoVO.class,
						new GoldExchangeSubmitCallback(this));
				break;
			case R.id.btn_left:
				finish();
				break;
			case R.id.btn_scan:// 扫码
				// The 1 here must match the request code checked in onActivityResult, or the
				// scanned code is never written into the input.
				ActivityLauncher.launchForResult(this, CaptureActivity.class, null, 1);
				break;
			case R.id.tv_right:// 兑换记录查看
				// The record list opens only with a connection; otherwise a toast asks the user to
				// check the network.
				if (NetUtil.isNetworkConnected(mContext)) {
					ActivityLauncher.start(context,
							ExchangeListActivity.class, null);
				} else {
					DialogUtil.showToast(mContext, "请检查网络");
				}
				break;
		}
	}
}
