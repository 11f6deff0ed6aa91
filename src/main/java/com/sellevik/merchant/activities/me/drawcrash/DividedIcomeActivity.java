/*
 * Another settlement form: the user types an amount and a password and picks a bank card in
 * SelectBankActivity. initViews sets the layout and header, takes the right header button as the
 * confirm control, adds a watcher to the amount field and asks MerchantApi for the bank list.
 * initData attaches the click handlers and reads the courier number from the intent. The chosen
 * card comes back through onActivityResult, which sets the name, the tail and bankId. The confirm
 * control runs its checks in turn and stops at the first that fails, with a toast.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.base.BaseActivity;
import com.sellevik.merchant.util.AppHelper;
import com.sellevik.merchant.util.EditTextWatchers;
import com.sellevik.merchant.util.MerchantApi;
import com.sellevik.merchant.widgets.EditTextWithDel;

/**
 * 分成收入结算
 */

public class DividedIcomeActivity extends BaseActivity implements
        View.OnClickListener {
    private EditTextWithDel amountInput;
    private TextView bankNumberText;
    TextView bankNameText;
    private RelativeLayout bankLayout;
    private EditText passWordInput;


    private String invoiceNo;
    private Context context = this;
    private Intent intent;
    private TextView titleText;
    /**
     * -1 means no card has been chosen; the confirm checks reject any negative id.
     */
    int bankId = -1;
    /**
     * Set only from the card picker's result.
     */
    String bankNumber;
    private String password;
    private String amount;

    @Override
    protected final void initViews() {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_get_divided_income);
        setHeaderTitle("提现分成收入");
        findViewById(R.id.tv_get_divided_totalmoney);
        bankNumberText = (TextView) findViewById(R.id.tv_get_divided_banknumber);
        bankNameText = (TextView) findViewById(R.id.tv_get_divided_bank);
        amountInput = (EditTextWithDel) findViewById(R.id.ed_get_divided_getmonye);
        passWordInput = (EditText) findViewById(R.id.ed_get_divided_password);
        // The view returned for the right header button serves as the confirm control and carries
        // the title text.
        titleText = (TextView) addRightAddGoodsButton();
        titleText.setText("分成收入结算");
        bankLayout = (RelativeLayout) findViewById(R.id.rl_opertate_income_bank);
        EditTextWatchers.addTwoDecimalWatcher(amountInput);
        MerchantApi.fetchBankList(context, new SelectBankResultCallback(DividedIcomeActivity.this));
    }

    @Override
    protected final void initData() {
        returnButton.setOnClickListener(this);
        bankNameText.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        titleText.setOnClickListener(this);
        amountInput.setOnClickListener(this);
        passWordInput.setOnClickListener(this);
        intent = getIntent();
        if (intent != null) {
            invoiceNo = intent.getStringExtra("invoicei");//快递单号
        }
    }

    /**
     * 隐藏光标
     */
    private void hideCursors() {
        amountInput.setCursorVisible(false);
        passWordInput.setCursorVisible(false);
    }

    /**
     * 显示银行卡尾号
     */
    final void showBankTail() {
        // Shows the last four characters after "尾号": "62220012345678" has length 14, so
        // substring(10, 14) gives "5678".
        if (bankNumber.length() > 0) {
            int index = bankNumber.length() - 4;
            int length = bankNumber.length();
            String temp = "尾号" + bankNumber.substring(index, length);
            if (!TextUtils.isEmpty(bankNumber)) {
                bankNumberText.setText(temp);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is accepted whatever the requestCode; the only request started here uses
        // code 1.
        if (resultCode == RESULT_OK) {
            String bankName = data.getStringExtra("bank");
            if (!TextUtils.isEmpty(bankName)) {
                bankNameText.setText(bankName);
            }
            bankNumber = data.getStringExtra("banknumber");
            showBankTail();
            // A missing "id" extra gives -1, so the confirm checks still ask for a card.
            bankId = data.getIntExtra("id", -1);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_base_header_retrurn:
                hideCursors();
                finish();
                break;
            case R.id.rl_opertate_income_bank:
                hideCursors();
                Intent intent = new Intent(this, SelectBankActivity.class);
                intent.putExtra("tag", "0");
                startActivityForResult(intent, 1);
                break;
            case R.id.ed_get_divided_getmonye:
                amountInput.setCursorVisible(true);
                break;
            // Checks run in this order: amount, password, courier number, balance, then card.
            case R.id.bt_base_header_ritht_addgoods:
                hideCursors();
                amount = amountInput.getText().toString().trim();
                password = passWordInput.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    AppHelper.showToast(this, "请输入金额");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    AppHelper.showToast(this, "请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(invoiceNo)) {
                    AppHelper.showToast(this, "快递单号为空");
                    return;
                }
                // Compared with the static divideBalance held by MyCashActivity; an amount above
                // it also clears both input fields.
                if (Double.valueOf(amount) > MyCashActivity.divideBalance) {
                    AppHelper.showToast(this, "输入的金额超出总金额");
                    amountInput.setText("");
                    passWordInput.setText("");
                    return;
                }
                if (bankId < 0) {
                    AppHelper.showToast(this, "请选择银行卡");
                    return;
                }
                break;
            default:
                break;
        }

    }

}
