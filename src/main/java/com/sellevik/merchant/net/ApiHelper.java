/*
 * Holds the app id and key and builds the sign sent with requests.
 */
package com.sellevik.merchant.net;

import com.sellevik.merchant.widgets.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * The app's identity towards the back end and the request signature.
 */
public final class ApiHelper {

	public static final String APP_ID = "10001";

	public static final String APP_KEY = "a33b7a928f9baf66";

	/**
	 * MD5 (upper-case hex) of the URL, "?", the parameters sorted by name as name=value joined
	 * with "&", and the key.
	 */
	public static String createSign(String url, List<BasicNameValuePair> params, String key) {
		// Sorting a copy leaves the caller's list in its order. Names compare by char value, so
		// upper case sorts before lower case.
		List<BasicNameValuePair> sorted = new ArrayList<BasicNameValuePair>(params);
		Collections.sort(sorted, new Comparator<BasicNameValuePair>() {
			@Override
			public int compare(BasicNameValuePair a, BasicNameValuePair b) {
				return a.getName().compareTo(b.getName());
			}
		});
		// Example: url "u" with params b=2 and a=1 gives "u?a=1&b=2" followed by the key, then
		// hashed; no params give "u?" plus the key.
		StringBuilder text = new StringBuilder(url).append('?');
		for (int i = 0; i < sorted.size(); i++) {
			if (i > 0) {
				text.append('&');
			}
			text.append(sorted.get(i).getName()).append('=').append(sorted.get(i).getValue());
		}
		return AppUtils.md5Hex(text.append(key).toString());
	}
}
