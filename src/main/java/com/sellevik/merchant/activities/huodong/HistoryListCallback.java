/*
 * Handles the enrollment-history response. A failure shows the failure layout, an empty list shows
 * the no-data layout, and a non-empty list goes to the page's showActivites function, as on the
 * activity list.
 */
package com.sellevik.merchant.activities.huodong;

import android.view.View;

import com.sellevik.merchant.net.NetUtil.FinishCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class HistoryListCallback implements FinishCallback {
    private ReHistoryActivity activity;

    HistoryListCallback(ReHistoryActivity activity) {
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
            String jsonString = resultJson.getString("list");
            JSONArray listJson = resultJson.getJSONArray("list");
            // If the response is not valid JSON or has no list array, the call throws, and the
            // catch leaves every layout as it is.
            if (listJson.length() <= 0) {
                activity.noDataLayout.setVisibility(View.VISIBLE);
            } else {
                activity.webView.loadUrl("javascript:appBridge.showActivites(" + jsonString.toString() + ")");
            }
        } catch (Exception localException) {

        }
    }
}
