/*
 * Checks the add-category form, then posts the trimmed name and display order to the add endpoint,
 * where AddGoodTypeCallback handles the reply.
 */
package com.sellevik.merchant.activities.me;

import android.text.TextUtils;
import android.view.View;

import com.sellevik.merchant.net.AsyncHttpRequest;
import com.sellevik.merchant.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class AddGoodTypeClickListener implements View.OnClickListener {

    /**
     * AddGoodTypeCallback reads this field to reach the activity's context, sourceTag and result
     * methods.
     */
    AddGoodTypeActivity activity;
    
    AddGoodTypeClickListener(AddGoodTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 校验数据
        String name = activity.nameInput.getText().toString().trim();

        // Only the name is required; an empty or all-whitespace name stops here with a toast and
        // sends no request.
        if (TextUtils.isEmpty(name)) {
            DialogUtil.showToast(activity.context, "您未填名称");
        } else {
            // 准备数据
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("name", name));
            String displayOrder = activity.indexInput.getText().toString().trim();
            // The display order is not checked, so an empty string is sent as it is.
            params.add(new BasicNameValuePair("displayOrder", displayOrder));

            // 发出请求
            String url = "https://backend.shop.example/Api/CustomCategory/add";
            AsyncHttpRequest request = new AsyncHttpRequest(activity.context, "添加中...", url, params,
                    new AddGoodTypeCallback(this));
            request.start();
        }
    }

}
