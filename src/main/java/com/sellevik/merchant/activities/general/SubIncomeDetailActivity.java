/*
 * Shows the income detail for one sub-merchant on top of IncomeDetail. It reads the merchant
 * passed as a Serializable extra and queries sub_merchant_income with that merchant's id, today as
 * from_date, and empty to_date and search_keyword. The header shows the merchant's name.
 */
package com.sellevik.merchant.activities.general;

import com.sellevik.merchant.bean.GeneralMerchantBean;
import com.sellevik.merchant.constants.AppConstants;
import com.sellevik.merchant.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SubIncomeDetailActivity extends IncomeDetail {
    @Override
    protected final void initUrl() {
        this.setUrl("https://api.shop.example/v2/parentmerchant/sub_merchant_income");
    }

    @Override
    protected final void initParams() {
        // getExtras() returns null when the intent has no extras, and the merchant extra must also
        // be present. Either missing value causes a NullPointerException here or on the next line.
        GeneralMerchantBean.Data merchant = (GeneralMerchantBean.Data) this.getIntent().getExtras().getSerializable(AppConstants.EXTRA_MERCHANT);
        int merchantId = merchant.getMer_basic_id();
        List<BasicNameValuePair> paramsList = new ArrayList();
        paramsList.add(new BasicNameValuePair("mer_basic_id", merchantId + ""));
        // Only from_date is set to today. to_date is left empty.
        paramsList.add(new BasicNameValuePair("from_date", StringUtil.currentDateCompact()));
        paramsList.add(new BasicNameValuePair("to_date", ""));
        paramsList.add(new BasicNameValuePair("search_keyword", ""));
        this.setParams(paramsList);

        this.getTitleView().setText(merchant.getMer_name());
    }
}
