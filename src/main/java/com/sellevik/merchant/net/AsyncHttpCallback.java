/*
 * Hooks AsyncHttpRequest calls before a request and with its non-null response text.
 */
package com.sellevik.merchant.net;

public interface AsyncHttpCallback {

	void onStart();
	
	void onEnd(String results);
	
}
