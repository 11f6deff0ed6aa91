/*
 * Sets up the parent merchant's own income-detail list on top of IncomeDetail. It supplies the
 * income_list URL and a single type=1 parameter, and it sets the header from the "title" extra.
 */
package com.sellevik.merchant.activities.general;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GernalIncomeDetailActivity extends IncomeDetail {
    @Override
    protected final void initUrl() {
        setUrl("https://api.shop.example/v2/parentmerchant/income_list");
    }

    @Override
    protected final void initParams() {
        // Assumes extras are present. GeneralMainActivity always sends a bundle with "title".
        Bundle bundle = this.getIntent().getExtras();
        String merName = bundle.getString("title");
        if (!TextUtils.isEmpty(merName)) {
            this.getTitleView().setText(merName);
        } else {
            this.getTitleView().setText("");
        }
        List<BasicNameValuePair> paramsList = new ArrayList();
        paramsList.add(new BasicNameValuePair("type", "1"));
        this.setParams(paramsList);
    }
}
