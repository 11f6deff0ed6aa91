/*
 * Turns the upload reply into the new store logo: three fixed result strings and unreadable or
 * rejected replies only show a toast, while returnCode 0 passes data.path to
 * StoreInfoActivity.uploadLogo.
 */
package com.sellevik.merchant.activities.me;

import com.sellevik.merchant.net.AsyncHttpCallback;
import com.sellevik.merchant.util.DialogUtil;

import org.json.JSONObject;

/**
 * Reads the address of the uploaded picture (data.path) and saves it as the store logo.
 */
final class UploadPictureCallback implements AsyncHttpCallback {

    private StoreInfoActivity activity;

    UploadPictureCallback(StoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onEnd(String result) {
        // Closed first so the progress dialog goes away on every outcome, including the early
        // return.
        DialogUtil.dismissProgress();
        // "33", "00" and "11" are the request layer's transport failures, not a body.
        if ("33".equals(result) || "00".equals(result) || "11".equals(result)) {
            DialogUtil.showToast(activity.context, "网络异常，上传失败");
            return;
        }
        try {
            // Non-JSON text, a missing returnCode, or a success without data.path throws here and
            // ends in the generic failure toast.
            JSONObject json = new JSONObject(result);
            int returnCode = json.getInt("returnCode");
            if (returnCode == 0) {
                String path = json.getJSONObject("data").getString("path");
                StoreInfoActivity.uploadLogo(path);
                DialogUtil.showToast(activity.context, "上传成功");
            } else {
                // The server's returnMessage is shown when present, else the generic text.
                DialogUtil.showToast(activity.context, json.optString("returnMessage", "上传失败"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtil.showToast(activity.context, "上传失败");
        }
    }

}
