/*
 * Handles the server's reply to an add-category request started by AddGoodTypeClickListener. It
 * parses the JSON, and on success it reports a statistics event and shows a toast. Then, depending
 * on the activity's sourceTag, it either hands the response to the activity or returns a result
 * and closes the page.
 */
package com.sellevik.merchant.activities.me;

import android.app.Activity;
import android.content.Intent;

import com.sellevik.merchant.net.AsyncHttpCallback;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

final class AddGoodTypeCallback implements AsyncHttpCallback {

    /**
     * Through this listener's activity field the callback reaches the owning AddGoodTypeActivity.
     */
    private AddGoodTypeClickListener clickListener;

    AddGoodTypeCallback(AddGoodTypeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onStart() {
        
    }

    @Override
    public final void onEnd(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("returnCode");
            // returnCode 0 means success; any other code shows the server's returnMessage and
            // leaves the page open.
            if (code == 0) {
                // 记录统计
                // The statistics event is reported only after the server confirms success, never
                // for a failed add.
                StatisticsManager.reportEvent(
                        clickListener.activity.context, 
                        "goods_classify_add_yes", "");
                
                DialogUtil.showToast(clickListener.activity.context, "添加成功");
                // With sourceTag 1 the parsed response goes to the activity's static helper, and
                // with sourceTag 0 the page returns RESULT_OK and finishes; any other value shows
                // only the toast and stays open.
                if (clickListener.activity.sourceTag == 1) {
                    AddGoodTypeActivity.access$4100(clickListener.activity, jsonObject);
                } else if (clickListener.activity.sourceTag == 0) {
                    // 返回结果并关闭页面
                    Intent intent = new Intent(clickListener.activity, BusinessProductTypeActivity.class);
                    clickListener.activity.setResult(Activity.RESULT_OK, intent);
                    clickListener.activity.finish();
                }
            } else {
                String msg = jsonObject.getString("returnMessage");
                DialogUtil.showToast(clickListener.activity.context, "添加失败 原因：" + msg);
            }
        } catch (JSONException e) {
            // A malformed reply is only logged, so the user sees no toast at all.
            e.printStackTrace();
        }
    }

}
