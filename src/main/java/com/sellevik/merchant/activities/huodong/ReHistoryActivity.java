/*
 * Enrollment-history screen: a web page from the my_activities_url preference shows past
 * enrollments and calls getActivites through the jsBridge name, and HistoryListCallback returns
 * the list to it. Unlike ReActivity, the web view is an instance field, and its HistoryWebClient
 * is installed once in initView. If the screen opens with a msgId extra other than "0", a
 * broadcast carrying that id is sent before the page loads.
 */
package com.sellevik.merchant.activities.huodong;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.common.web.ProgressWebView;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.AppHelper;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.widgets.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 活动报名记录页
 */
public class ReHistoryActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout noNetworkLayout;
	LinearLayout failureLayout;
	private Button refreshButton;

	private TextView titleText, emptyText;

	private String msgId;
	private Button refreshUploadButton;
	private String url;

	LinearLayout noDataLayout;
	private TextView tipView;
	/**
	 * Package-visible so HistoryListCallback can pass the list into the page.
	 */
	ProgressWebView webView;

	/**
	 * Wires the overlays' retry clicks, hides the title's right button and prepares the web view,
	 * so doBusiness only has to load it.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initView(View v) {
		noNetworkLayout = (LinearLayout) v.findViewById(R.id.layout_no_network);
		noNetworkLayout.setVisibility(View.GONE);
		noNetworkLayout.setOnClickListener(this);

		refreshUploadButton = (Button) v.findViewById(R.id.tv_refresh_upload);
		refreshUploadButton.setOnClickListener(this);

		noDataLayout = (LinearLayout) v.findViewById(R.id.lv_no_data);
		tipView = (TextView) v.findViewById(R.id.tv_tip);
		emptyText = (TextView) findViewById(R.id.tv_no_data);
		emptyText.setText("还没报名参与活动，赶快参与吧");
		noDataLayout.setOnClickListener(this);
		tipView.setOnClickListener(this);

		failureLayout = (LinearLayout) v.findViewById(R.id.layout_failure);
		failureLayout.setVisibility(View.GONE);
		refreshButton = (Button) v.findViewById(R.id.btn_refresh_upload);
		refreshButton.setOnClickListener(this);
		failureLayout.setOnClickListener(this);

		v.findViewById(R.id.btn_left).setOnClickListener(this);
		v.findViewById(R.id.tv_right).setVisibility(View.GONE);

		titleText = (TextView) v.findViewById(R.id.tv_title);
		titleText.setText("活动报名记录");

		webView = (ProgressWebView) findViewById(R.id.webView_register);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.addJavascriptInterface(this, "jsBridge");
		webView.setWebViewClient(new HistoryWebClient(this));
	}

	/**
	 * Reports the msgId extra if there is one. Then it shows the no-network layout when offline,
	 * or loads the stored my_activities_url when online.
	 */
	@Override
	public void doBusiness(Context context) {
		if (getIntent() != null) {
			msgId = getIntent().getStringExtra("msgId");

			// Both null and "0" count as no id. Every retry through doBusiness rereads the extra
			// and sends the broadcast again.
			if (!"0".equals(msgId) && msgId != null) {
				Intent intent = new Intent("ab77551d822d1b631a178e1a11699795");
				intent.putExtra("msgId", msgId);
				sendBroadcast(intent);
			}
		}
		if (!NetUtil.isNetworkConnected(context)) {
			noNetworkLayout.setVisibility(View.VISIBLE);
		} else {
			url = AppUtils.getStringPref(mContext,
					"my_activities_url", "");
			webView.loadUrl(url);
		}
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_register;
	}

	/**
	 * Back closes the screen. Each overlay hides itself and reruns doBusiness; the no-network one
	 * does so only when a connection is available, and otherwise shows a toast.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.tv_refresh_upload:
		case R.id.layout_no_network:
			if (NetUtil.isNetworkConnected(mContext)) {
				noNetworkLayout.setVisibility(View.GONE);
				doBusiness(mContext);
			} else {
				DialogUtil.showToast(mContext, "检查网络");
			}
			break;

		case R.id.lv_no_data:
		case R.id.tv_tip:
			noDataLayout.setVisibility(View.GONE);
			doBusiness(mContext);
			break;
		case R.id.btn_refresh_upload:
		case R.id.layout_failure:
			failureLayout.setVisibility(View.GONE);
			doBusiness(mContext);
			break;
		}
	}

	/**
	 * Called by the page. Fetches the enrollment history by GET with an empty status parameter,
	 * and HistoryListCallback hands the result to the page or shows an overlay.
	 */
	@JavascriptInterface
	public void getActivites() {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("status", ""));
		NetUtil.queryObjectByGet(mContext, "", "https://api.shop.example/v2/activites/get_my_list", true,
				params, new HistoryListCallback(this));
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
		}
		super.onDestroy();
	}
}
