/*
 * Static entry points for two API calls and two stored counters. fetchBankList and uploadPicture
 * each build an AsyncHttpRequest with a callback class that parses the response; the counters are
 * kept as strings in preferences.
 */
package com.sellevik.merchant.util;

import android.content.Context;

import launcher.ActivityLauncher;

import com.sellevik.merchant.bean.SelectBankBean;
import com.sellevik.merchant.net.AsyncHttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class MerchantApi {

	static {
		Boolean.valueOf(false);
	}
    /**
     * Set by UploadPicCallback when an upload succeeds; it is not cleared before a new upload.
     */
    static String uploadedPath = null;
	
	public static void fetchBankList(final Context context, final BankListListener listener) {
		List<SelectBankBean> banks = new ArrayList<SelectBankBean>();
		// An empty message means no loading dialog, and null params means only the common
		// parameters are sent.
		AsyncHttpRequest bankListRequest = new AsyncHttpRequest(context, "",
				"https://api.shop.example/v2/merchant/bank", null,
				new BankListCallback(banks, listener, context));
		bankListRequest.start();
	}
	
	public static void uploadPicture(String filePath, Context context, UploadCallback callback) {
		String fileContent = ActivityLauncher.readFileContent(filePath);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// The whole file content is sent as a string parameter, alongside the path given as
		// fileName.
		params.add(new BasicNameValuePair("fileName", filePath));
		params.add(new BasicNameValuePair("fileContent", fileContent));
	
		AsyncHttpRequest uploadRequest = new AsyncHttpRequest(context, null,
				"https://api.shop.example/Api/App/uploadPic", params, new UploadPicCallback(context, callback));
		uploadRequest.start();
	}
	

	public static void setOrderCount(Context context, int count) {
		com.sellevik.merchant.widgets.AppUtils.saveStringPref(context, "order", String.valueOf(count));
	}
	
	public static Integer getOrderCount(Context context) {
		// An unset counter reads as 0; a stored value that is not a decimal integer makes
		// Integer.valueOf throw NumberFormatException.
		return Integer.valueOf(com.sellevik.merchant.widgets.AppUtils.getStringPref(context, "order", "0"));
	}
	
	public static void setAppointmentCount(Context context, int count) {
		com.sellevik.merchant.widgets.AppUtils.saveStringPref(context, "yuyue", String.valueOf(count));
	}
	
	public static Integer getAppointmentCount(Context context) {
		return Integer.valueOf(com.sellevik.merchant.widgets.AppUtils.getStringPref(context, "yuyue", "0"));
	}
}
