/*
 * Runnable that calls the page's enroll function with the id that ConfirmCallback stored in the
 * activity's data.
 */
package com.sellevik.merchant.activities.huodong;

final class EnrollScript implements Runnable {

	private EnrollCallback callback;

	EnrollScript(EnrollCallback callback) {
		this.callback = callback;
	}

	public final void run() {
		ReActivity.webView.loadUrl("javascript:appBridge.enroll('" + callback.activity.data.id + "')");
	}
}
