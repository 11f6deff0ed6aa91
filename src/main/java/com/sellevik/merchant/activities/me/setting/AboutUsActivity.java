/*
 * Shows an "about" web page whose address comes from the "about_url" preference, in a
 * ProgressWebView with JavaScript and zoom on and caching off. If there is no connection at start,
 * a no-network panel is shown instead of loading. Tapping that panel or the refresh button checks
 * the network again. If it is back, the panel is hidden and the same address is loaded; if not, a
 * toast is shown. Link clicks inside the page go to AboutUsWebClient, which reads this activity's
 * context field.
 */
package com.sellevik.merchant.activities.me.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fcuh.merchant.R;
import com.sellevik.merchant.common.web.ProgressWebView;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.AppHelper;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.widgets.AppUtils;

/**
 * 关于我们
 */
public class AboutUsActivity extends Activity implements View.OnClickListener {

	/**
	 * Set in onCreate before the web client is created; AboutUsWebClient and
	 * ServiceCallDialogCallback read it to start intents and dialogs.
	 */
	Context context;
	private String url;

	private ImageView backButton;
	private Button refreshButton;
	private LinearLayout noNetworkLayout;
	private ProgressWebView webView;

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_refresh_upload:
			if (NetUtil.isNetworkConnected(context)) {
				noNetworkLayout.setVisibility(View.GONE);
				webView.loadUrl(url);
			} else {
				DialogUtil.showToast(context, "检查网络");
			}
			break;
		// Does the same as the refresh button, so tapping anywhere on the no-network panel
		// retries.
		case R.id.layout_no_network:
			if (NetUtil.isNetworkConnected(context)) {
				noNetworkLayout.setVisibility(View.GONE);
				webView.loadUrl(url);
			} else {
				DialogUtil.showToast(context, "检查网络");
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		context = this;
		setContentView(R.layout.activity_about);

		url = AppUtils.getStringPref(context, "about_url", "");
		backButton = (ImageView) this.findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		noNetworkLayout = (LinearLayout) this.findViewById(R.id.layout_no_network);
		// Hidden up front and shown again only below, when the first connectivity check fails.
		noNetworkLayout.setVisibility(View.GONE);
		noNetworkLayout.setOnClickListener(this);
		refreshButton = (Button) this.findViewById(R.id.tv_refresh_upload);
		refreshButton.setOnClickListener(this);
		webView = (ProgressWebView) this.findViewById(R.id.web_about_us);
		WebSettings localWebSettings = webView.getSettings();
		localWebSettings.setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.clearCache(true);

		// Cache mode 2 is WebSettings.LOAD_NO_CACHE; together with clearCache above, each opening
		// fetches the page from the network and not from a stored copy.
		webView.getSettings().setCacheMode(2);
		webView.setWebViewClient(new AboutUsWebClient(this));
		if (!NetUtil.isNetworkConnected(context)) {
			noNetworkLayout.setVisibility(View.VISIBLE);
		} else {
			webView.loadUrl(url);
		}

	}
}
