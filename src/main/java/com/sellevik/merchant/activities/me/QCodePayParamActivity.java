/*
 * Collects a QR-code payment amount, an optional remark and an optional amount excluded from the
 * offer, checks them, and passes them to the payment screen in a Bundle. initView wires the title
 * bar, fields and rows to onClick, which dispatches on view id. The confirm button validates the
 * input and starts QCodePayActivity for a result. onActivityResult closes this screen when that
 * result comes back OK under the same request code. Whether the excluded amount is read at all
 * depends only on the visibility of its container, which the checkbox row toggles.
 */
package com.sellevik.merchant.activities.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.activities.me.qcodepay.QCodePayActivity;
import com.sellevik.merchant.activities.me.qcodepay.QCodePayHistoryActivity;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.EditTextWatchers;
import com.sellevik.merchant.widgets.EditTextWithDel;

import launcher.ActivityLauncher;

/**
 * 二维码收款参数页面
 */
public class QCodePayParamActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in initView; used for the network check, toasts and launching the
     * history screen.
     */
    private Context activityContext;
    private TextView tvTitle;
    private View mLLback;
    private EditTextWithDel amountInputField;
    private EditTextWithDel remarkInputField;
    private View couponCheckboxWrapper;
    private EditTextWithDel couponAmountInputField;
    private TextView mBtnConfirm;
    private View couponDiscountContainer;
    private ImageView couponCheckbox;

    @Override
    public int bindLayout() {
        return R.layout.activity_pay_param;
    }

    @Override
    public void doBusiness(Context context) {

    }

    @Override
    public void initView(final View view) {
        activityContext = this;
        tvTitle = (TextView) findViewById(R.id.tv_title);
        mBtnConfirm = (TextView) findViewById(R.id.tv_right);
        mLLback = findViewById(R.id.btn_left);

        tvTitle.setText("二维码收款");
        mLLback.setOnClickListener(this);
        mBtnConfirm.setText("下一步");
        mBtnConfirm.setOnClickListener(this);

        amountInputField = (EditTextWithDel) findViewById(R.id.text_fee);
        remarkInputField = (EditTextWithDel) findViewById(R.id.text_remark);

        findViewById(R.id.text_pay_history).setOnClickListener(this);

        amountInputField.setOnClickListener(this);
        remarkInputField.setOnClickListener(this);
        couponCheckboxWrapper = findViewById(R.id.layout_is_coupon);
        couponCheckboxWrapper.setOnClickListener(this);
        couponDiscountContainer = findViewById(R.id.layout_input_coupon);
        couponAmountInputField = (EditTextWithDel) findViewById(R.id.text_coupon);
        couponCheckbox = (ImageView) findViewById(R.id.iv_checkbox);

        // Both money fields get the same amount watcher, so they share whatever input handling it
        // applies.
        EditTextWatchers.addAmountWatcher(amountInputField);
        EditTextWatchers.addAmountWatcher(couponAmountInputField);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 8193 is the request code used when onClick starts QCodePayActivity. A RESULT_OK reply
        // closes this form as well, so going back skips the filled-in form.
        if (requestCode == 8193 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:

                // Cursors are hidden before any check, so they are gone even when validation stops
                // early with a toast.
                this.hideCursors();
                if (!NetUtil.isNetworkConnected(activityContext)) {
                    DialogUtil.showToast(activityContext, "检查网络");
                    return;
                }
                String feeText = this.amountInputField.getText().toString().trim();

                if (TextUtils.isEmpty(feeText)) {
                    DialogUtil.showToast(activityContext, "请输入输入收款金额");
                    return;
                }
                // Zero is rejected by comparing text, not value: exactly "0", "0.0" and "0.00" are
                // caught here.
                if ("0".equals(feeText) || "0.0".equals(feeText) || "0.00".equals(feeText)) {
                    DialogUtil.showToast(activityContext, "请输入输入收款金额");
                    return;
                }

                // The trimmed text is parsed as a float, for example "12.5" gives 12.5f.
                float amount = Float.valueOf(feeText);
                String remark = this.remarkInputField.getText().toString().trim();
                // Stays 0 when the excluded-amount container is hidden, so the check below then
                // passes for any positive amount.
                float discount = 0;
                if (this.couponDiscountContainer.getVisibility() == View.VISIBLE) {
                    String discountInputText = this.couponAmountInputField.getText().toString().trim();
                    if (discountInputText.isEmpty()) {
                        DialogUtil.showToast(activityContext, "请输入不参与优惠金额");
                        return;
                    }
                    // Parsed before its zero-text check, so "0.00" parses to 0 and is then
                    // rejected by the next test.
                    discount = Float.valueOf(discountInputText);
                    if ("0".equals(discountInputText) || "0.0".equals(discountInputText) || "0.00".equals(discountInputText)) {
                        DialogUtil.showToast(activityContext, "请输入不参与优惠金额");
                        return;
                    }
                }
                // For example, an amount of 100 with 120 excluded is refused, while 100 with 100
                // excluded is allowed.
                if (discount > amount) {
                    DialogUtil.showToast(mContext, "不参与优惠金额不能大于收款金额");
                    return;
                }
                // The payment screen receives the keys "fee" and "coupon" as floats and "remark"
                // as a possibly empty string.
                Bundle bundle = new Bundle();
                bundle.putFloat("fee", amount);
                bundle.putString("remark", remark);
                bundle.putFloat("coupon", discount);
                ActivityLauncher.launchForResult(this, QCodePayActivity.class, bundle, 8193);
                break;

            case R.id.text_remark:
                // Tapping a field brings back the cursor that hideCursors removed.
                this.remarkInputField.setCursorVisible(true);

                break;
            case R.id.text_fee:
                this.amountInputField.setCursorVisible(true);

                break;
            case R.id.btn_clear_fee:
                this.hideCursors();
                break;
            case R.id.layout_is_coupon:

                // The checkbox image always mirrors the container's visibility: a pressed image
                // when shown, the default image when hidden.
                if (this.couponDiscountContainer.getVisibility() == View.GONE) {
                    this.couponCheckbox.setImageResource(R.drawable.list_btn_titlech_press);
                    this.couponDiscountContainer.setVisibility(View.VISIBLE);
                } else {
                    this.couponCheckbox.setImageResource(R.drawable.list_btn_titlech_default);
                    this.couponDiscountContainer.setVisibility(View.GONE);
                }

                break;
            case R.id.text_pay_history:
                hideCursors();
                ActivityLauncher.launch(activityContext, QCodePayHistoryActivity.class, null);

                break;
            case R.id.btn_left:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Only the amount and remark cursors are hidden; the excluded-amount field's cursor is left as
     * it is.
     */
    private void hideCursors () {
        this.remarkInputField.setCursorVisible(false);
        this.amountInputField.setCursorVisible(false);
    }

}
