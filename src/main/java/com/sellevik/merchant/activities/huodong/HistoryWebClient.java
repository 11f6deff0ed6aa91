/*
 * Web view client for the history page. Links on the same host as the my_activities_url preference
 * that use http or https are loaded again in the history web view. Every other link is sent to an
 * external app. shouldOverrideUrlLoading returns true on every path, so the view never navigates
 * on its own.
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

final class HistoryWebClient extends WebViewClient {
	private ReHistoryActivity activity;

	HistoryWebClient(ReHistoryActivity activity) {
		this.activity = activity;
	}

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
			this.activity.webView.loadUrl(url);
		} else {
			openExternally(view.getContext(), url);
		}
		return true;
	}

	/**
	 * Only the host is compared, ignoring case. Path, port and the stored address's scheme do not
	 * matter, and a link with no host is rejected.
	 */
	private static boolean isActivitiesPage(Context context, String url) {
		if (url == null) {
			return false;
		}
		Uri target = Uri.parse(url);
		Uri base = Uri.parse(AppUtils.getStringPref(context, "my_activities_url", ""));
		String scheme = target.getScheme();
		String host = target.getHost();
		return host != null && host.equalsIgnoreCase(base.getHost())
				&& ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
	}

	private static void openExternally(Context context, String url) {
		if (url == null) {
			return;
		}
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// The new-task flag lets startActivity launch from whatever context the web view
			// returns.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}
}
