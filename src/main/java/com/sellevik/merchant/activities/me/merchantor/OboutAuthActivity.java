/*
 * Shows a permissions help page in a web view, loading a URL read from app preferences. initView
 * wires the back button and both retry buttons, then calls loadAboutPage. Each retry calls
 * loadAboutPage again. Every path through loadAboutPage makes one of the no-network layout, the
 * web view or the failure layout visible and hides the other two.
 */
package com.sellevik.merchant.activities.me.merchantor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.common.web.ProgressWebView;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.AppHelper;
import com.sellevik.merchant.widgets.AppUtils;

public class OboutAuthActivity extends BaseActivity implements View.OnClickListener{

	private TextView titleView;
	private ImageView backButton;
	private LinearLayout noNetworkLayout;
	private LinearLayout failureLayout;
	private Button networkRetryButton;
	private Button retryButton;
	
	private ProgressWebView webView;
	private String aboutUrl;
	
	@SuppressLint("SetJavaScriptEnabled")
	private void loadAboutPage() {
		// The web view is looked up and configured on every call, retries included.
		webView = (ProgressWebView) findViewById(R.id.webview_about_auth);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		// Connectivity is checked before the stored URL is read, so no network always shows the
		// no-network layout.
		if (!NetUtil.isNetworkConnected(mContext)) {			
			noNetworkLayout.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			failureLayout.setVisibility(View.GONE);
			
		} else {
			// With the empty default, a missing preference leaves aboutUrl empty and leads to the
			// failure layout.
			aboutUrl = AppUtils.getStringPref(mContext, "right_about_url ", "");
			if (!TextUtils.isEmpty(aboutUrl)) {
				webView.loadUrl(aboutUrl);
				noNetworkLayout.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
				failureLayout.setVisibility(View.GONE);
			} else {
				noNetworkLayout.setVisibility(View.GONE);
				webView.setVisibility(View.GONE);
				failureLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_about_auth;
	}

	@Override
	public void doBusiness(Context mContext) {

	}

	@Override
	public void initView(View view) {
		backButton = (ImageView) findViewById(R.id.btn_left);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("权限说明");
		
		noNetworkLayout = (LinearLayout) findViewById(R.id.layout_no_network);
		networkRetryButton = (Button) findViewById(R.id.tv_refresh_upload);
		networkRetryButton.setOnClickListener(this);
		failureLayout = (LinearLayout) findViewById(R.id.layout_failure);
		retryButton = (Button) findViewById(R.id.btn_refresh_upload);
		retryButton.setOnClickListener(this);
		loadAboutPage();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_refresh_upload:
			loadAboutPage();
			break;
		case R.id.tv_refresh_upload:
			loadAboutPage();
			break;
		case R.id.btn_left:
			finish();
			break;
		}
	}
	
	
}
