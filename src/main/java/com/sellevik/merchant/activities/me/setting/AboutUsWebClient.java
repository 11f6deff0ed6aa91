/*
 * Intercepts link navigation in the about page. Tel links open a confirmation dialog that dials
 * through ServiceCallDialogCallback, and mailto and geo links go to the system as ACTION_VIEW
 * intents. The page start and finish hooks only call the base class.
 */
package com.sellevik.merchant.activities.me.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import launcher.ActivityLauncher;

final class AboutUsWebClient extends WebViewClient {
    AboutUsWebClient(AboutUsActivity activity){
        this.activity = activity;
    }

	/**
	 * Lets ServiceCallDialogCallback reach the activity's context for dialing.
	 */
	AboutUsActivity activity;

	@Override
	public final void onPageFinished(WebView paramWebView, String paramString) {
		super.onPageFinished(paramWebView, paramString);
	}

	@Override
	public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
		super.onPageStarted(paramWebView, paramString, paramBitmap);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView paramWebView, String url) {
		// Only tel: links open the call dialog; the number is the URL without its "tel:" prefix.
		if (url.startsWith("tel:")) {
			// For example "tel:123456" becomes "123456", while the dialog body still shows the
			// full URL.
			String phone = url.replaceFirst("^tel:", "");
			ActivityLauncher.showConfirmDialog(activity.context, "拨打电话", "确定", "取消",
					url, true, new ServiceCallDialogCallback(this,phone));
		} else if ((url.startsWith("mailto:")) || (url.startsWith("geo:"))) {
			activity.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}

		// Returning true for every URL stops the WebView from navigating by itself, so links with
		// any other scheme do nothing.
		return true;
	}

}
