/*
 * Web view client for the enrollment screen. Links whose host matches the activities_url
 * preference and that use http or https are loaded again in the shared static web view. Any other
 * link is offered to an external app. shouldOverrideUrlLoading always returns true, so the web
 * view itself never follows a link.
 */
package com.sellevik.merchant.activities.huodong;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellevik.merchant.widgets.AppUtils;

final class ReActivityWebClient extends WebViewClient {

	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (isActivitiesPage(view.getContext(), url)) {
			ReActivity.webView.loadUrl(url);
		} else {
			openExternally(view.getContext(), url);
		}
		return true;
	}

	/**
	 * Compares hosts ignoring case, and ignores path, port and the preference's own scheme. A link
	 * without a host never matches.
	 */
	private static boolean isActivitiesPage(Context context, String url) {
		if (url == null) {
			return false;
		}
		Uri target = Uri.parse(url);
		Uri base = Uri.parse(AppUtils.getStringPref(context, "activities_url", ""));
		String scheme = target.getScheme();
		String host = target.getHost();
		return host != null && host.equalsIgnoreCase(base.getHost())
				&& ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
	}

	/**
	 * A null link is ignored, and a link that no installed app handles is dropped without notice.
	 */
	private static void openExternally(Context context, String url) {
		if (url == null) {
			return;
		}
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}
}
