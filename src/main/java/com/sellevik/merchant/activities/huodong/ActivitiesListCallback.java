/*
 * Handles the activity-list response requested by the page's script. A failure shows the failure
 * layout, an empty list shows the no-data layout, and a non-empty list is passed back to the page.
 */
package com.sellevik.merchant.activities.huodong;

import android.view.View;

import com.sellevik.merchant.net.NetUtil.FinishCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class ActivitiesListCallback implements FinishCallback {

	private ReActivity activity;

	ActivitiesListCallback(ReActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFail(int statusCode, String error) {
		activity.failureLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onStart(int statusCode) {

	}

	public final void onSuccess(Object data) {
		String jsonData = (String) data;

		try {
			JSONObject resultJson = new JSONObject(jsonData);
			// The array's raw JSON text becomes a literal argument in the script call below, so
			// the page receives an array and not a quoted string.
			String jsonString = resultJson.getString("list");
			JSONArray listJson = resultJson.getJSONArray("list");
			if (listJson.length() <= 0) {
				activity.noDataLayout.setVisibility(View.VISIBLE);
			} else {
				ReActivity.webView.loadUrl("javascript:appBridge.showActivites("
						+ jsonString.toString() + ")");
			}
		} catch (Exception localException) {

		}
	}

}
