/*
 * Runs one signed API call as an AsyncTask. onPreExecute shows a loading dialog when a message is
 * given and calls onStart. doInBackground adds shared device and session parameters, URL-encodes
 * and signs them, then sends them by POST or GET. onPostExecute passes the response to onEnd and
 * closes the dialog. setRequestType and setNeedWait take effect only if called before start.
 */
package com.sellevik.merchant.net;

import launcher.ActivityLauncher;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.sellevik.merchant.common.AppUtils;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.UserSession;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class AsyncHttpRequest extends AsyncTask<String, Integer, String> {

	private RequestType requestType;
	private String msg;
	private Context context;
	private String url;
	private List<BasicNameValuePair> params;
	private AsyncHttpCallback callback;
	/**
	 * When true, doInBackground waits until at least 400 ms have passed since it began; both
	 * constructors set it true.
	 */
	private boolean isNeedWait;
	private int index;

	public AsyncHttpRequest(Context context, String msg, String url, List<BasicNameValuePair> params, AsyncHttpCallback callback) {
		super();
		this.context = context;
		this.url = url;
		this.callback = callback;
		this.params = params;
		this.msg = msg;
		this.isNeedWait = true;
		this.index = 0;
		requestType = RequestType.POST;
	}

	public AsyncHttpRequest(Context context, int index, String msg, String url, List<BasicNameValuePair> params, AsyncHttpCallback callback) {
		super();
		this.context = context;
		this.url = url;
		this.callback = callback;
		this.params = params;
		this.msg = msg;
		this.isNeedWait = true;
		this.index = index;
		requestType = RequestType.POST;
	}
	
	@Override
	protected String doInBackground(String... arg0) {
		long now = System.currentTimeMillis();
		String results = "";
		
		// 公共参数
		if (params == null) {
			params = new ArrayList<BasicNameValuePair>();
		}

		params.add(new BasicNameValuePair("app_id", ApiHelper.APP_ID));
		params.add(new BasicNameValuePair("device_type", "1"));
		params.add(new BasicNameValuePair("app_version", AppUtils.getVersionName(context)));
		params.add(new BasicNameValuePair("device_id", ActivityLauncher.getDeviceId()));
		params.add(new BasicNameValuePair("timestamp", new StringBuilder().append(System.currentTimeMillis() / 1000).toString()));
		params.add(new BasicNameValuePair("token", UserSession.getToken()));
		List<BasicNameValuePair> sign_params = new ArrayList<BasicNameValuePair>();

		// Builds the list that is signed and sent: values are URL-encoded as UTF-8 and null or
		// empty ones become empty strings; a pair whose encoding throws is dropped from this list
		// only.
		for (BasicNameValuePair param : params) {
			try {
				if (!TextUtils.isEmpty(param.getValue())) {
					String value_encoded = URLEncoder.encode(param.getValue(), "UTF-8");
					sign_params.add(new BasicNameValuePair(param.getName(), value_encoded));
				} else {
					sign_params.add(new BasicNameValuePair(param.getName(), ""));
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
		// 用密钥对公共参数生成签名
		String key = ApiHelper.APP_KEY;
		// The sign pair is added after signing, so it is not part of its own input.
		String sign = ApiHelper.createSign(url, sign_params, key);
		sign_params.add(new BasicNameValuePair("sign", sign));
		params.add(new BasicNameValuePair("sign", sign));
		
		if (requestType == RequestType.POST) {
			results = com.sellevik.merchant.widgets.AppUtils.executePost(
					com.sellevik.merchant.widgets.AppUtils.buildPostRequest(url, sign_params));
		} else {
			String url_with_params = url + "?" + URLEncodedUtils.format(sign_params, "UTF-8");
			HttpGet request = new HttpGet(url_with_params);
			results = com.sellevik.merchant.widgets.AppUtils.executeGet(request);
		}

		// Spins on the background thread: a call that returned after 150 ms is held until the 400
		// ms mark.
		if (isNeedWait) {
			while (System.currentTimeMillis() - now < 400L) {}
		}

		return results;
	}

	public int getIndex() {
		return index;
	}

	public RequestType getRequestType() {
		return requestType;
	}
	
	/**
	 * Runs on the UI thread; the dialog is dismissed only when msg is non-empty, matching
	 * onPreExecute.
	 */
	@Override
	protected void onPostExecute(String results) {
		if (callback != null) {
			// A null result skips the callback entirely; an exception thrown by the callback
			// is logged.
			if (results != null) {
				try {
					callback.onEnd(results);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}	
		}
		
		if (!TextUtils.isEmpty(msg)) {
			DialogUtil.dismissLoading();
		}
	}

	/**
	 * Runs on the UI thread before doInBackground, so the dialog and onStart come before any
	 * network work.
	 */
	@Override
	protected void onPreExecute() {
		if (!TextUtils.isEmpty(msg)) {
			DialogUtil.showLoading(context, msg);
		}
		
		if (callback != null) {
			callback.onStart();
		}
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setNeedWait(boolean isNeedWait) {
		this.isNeedWait = isNeedWait;
	}

	public void setRequestType(RequestType requestType) {
		this.requestType = requestType;
	}

	/**
	 * An AsyncTask can execute only once, so each call needs a new instance.
	 */
	public void start() {
		execute();
	}

	/**
	 * POST passes the signed pairs to buildPostRequest; GET appends them to the URL as a query
	 * string.
	 */
	enum RequestType {
		POST,
		GET,
	}

}
