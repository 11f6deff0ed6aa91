/*
 * Lets the merchant settle part of an income balance to the first bank card on file. doBusiness
 * requests the bank list through a DivideBankCallback and reads courier details from the intent.
 * showBankInfo shows the first card and reveals the form. The confirm button checks the typed
 * amount against the "money" balance and fixed limits, then opens a SettlementDialog with a
 * MySettlement built from the amount, the card and the courier fields. withdrawMoney sets
 * needRefresh, and onResume then clears the input and fetches the withdrawable amount again.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.bean.MySettlement;
import com.sellevik.merchant.bean.SelectBankBean;
import com.sellevik.merchant.bean.WithdrawMoneyBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.widgets.dialog.SettlementDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 分成收入结算
 */
public class DivideIncomeActivity extends BaseActivity implements View.OnClickListener {

    TextView totalMoneyText;
    private EditText amountInput;
    TextView bankNameText;
    TextView bankTailText;

    private String invoiceNo;
    private Intent intent;
    /**
     * Id of the card at index 0 of bankList, copied in showBankInfo and sent as the settlement's
     * bank id; it stays 0 until then.
     */
    int merBankId;
    /**
     * Balance text from the "money" extra; it is shown as the total and parsed as the upper bound
     * for an amount.
     */
    String money;
    private ImageView backButton;
    private TextView titleText;
    private TextView confirmText;
    LinearLayout noNetworkLayout;
    LinearLayout requestFailureLayout;
    ScrollView contentContainer;

    private String expressName;// 快递名字
    /**
     * Defaults to 1 when the intent has no "expressId" extra.
     */
    private int expressId;// 快递id

    private String withdrawUrl = "https://api.shop.example/v2/withdraw/money";
    /**
     * Set by withdrawMoney and used once by onResume, which clears it before fetching.
     */
    boolean needRefresh = false;

    List<SelectBankBean> bankList;

    private void loadBankList() {
        ArrayList<BasicNameValuePair> pairs = new ArrayList<>();
        // Sends no query parameters; the loading text and the callback are passed with the
        // request.
        NetUtil.queryListByGet(mContext, "正在加载", "https://api.shop.example/v2/merchant/bank", pairs, SelectBankBean.class, new DivideBankCallback(DivideIncomeActivity.this));
    }

    /**
     * 显示第一张银行卡的名称和尾号
     */
    void showBankInfo() {
        // Any exception, such as an empty list or a tail number shorter than four characters, is
        // caught and printed, and the panels are left as they were. merBankId is assigned before
        // the tail is cut, so it keeps the new id even when substring throws.
        if (bankList != null) {
            try {
                String name = bankList.get(0).name;
                String tailNumber = bankList.get(0).tail_number;
                merBankId = bankList.get(0).mer_bank_id;
                int length = tailNumber.length();
                // Keeps the last four characters: "6222001234" has length 10, so substring(6, 10)
                // gives "1234".
                String tail = tailNumber.substring(length - 4, length);
                // With an empty name, both text views keep their earlier text, yet the panels
                // still switch to the form below.
                if (!TextUtils.isEmpty(name)) {
                    bankNameText.setText(name);
                    bankTailText.setText("尾号 " + tail);
                }
                noNetworkLayout.setVisibility(View.GONE);
                requestFailureLayout.setVisibility(View.GONE);
                contentContainer.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * After a withdrawal the settlable amount has changed: it is fetched again (and the input
     * cleared) when this screen shows next.
     */
    final void withdrawMoney() {
        needRefresh = true;
    }

    /**
     * Hides the soft keyboard for v's window only while the input method manager reports itself
     * active.
     */
    public void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_divide_income;
    }

    @Override
    public void doBusiness(Context mContext) {
        loadBankList();
        intent = getIntent();
        if (intent != null) {
            invoiceNo = intent.getStringExtra("invoicei");//快递单号
            expressName = intent.getStringExtra("expressName");//快递公司名字
            expressId = intent.getIntExtra("expressId", 1);//快递公司id
        }

    }

    @Override
    public void initView(View contentView) {
        contentContainer = (ScrollView) contentView.findViewById(R.id.ll_divide_income_container);
        noNetworkLayout = (LinearLayout) contentView.findViewById(R.id.ll_divide_no_network);
        requestFailureLayout = (LinearLayout) contentView.findViewById(R.id.ll_divide_request_failure);
        // All three areas start hidden; the form appears only once showBankInfo gets through
        // without an exception.
        noNetworkLayout.setVisibility(View.GONE);
        requestFailureLayout.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);

        titleText = (TextView) contentView.findViewById(R.id.tv_title);
        titleText.setText(getString(R.string.my_cash_divide_income_title));
        confirmText = (TextView) contentView.findViewById(R.id.tv_right);
        confirmText.setText("确认");
        confirmText.setOnClickListener(this);
        contentView.findViewById(R.id.btn_refresh_upload).setOnClickListener(this);
        contentView.findViewById(R.id.tv_refresh_upload).setOnClickListener(this);

        backButton = (ImageView) contentView.findViewById(R.id.btn_left);
        totalMoneyText = (TextView) contentView.findViewById(R.id.tv_get_divided_totalmoney1);
        amountInput = (EditText) contentView.findViewById(R.id.ed_get_divided_getmonye1);
        bankNameText = (TextView) contentView.findViewById(R.id.tv_divide_bankname);
        bankTailText = (TextView) contentView.findViewById(R.id.tv_banktail);
        backButton.setOnClickListener(this);
        // The same balance text is shown here and later parsed when the user confirms.
        money = getIntent().getStringExtra("money");
        totalMoneyText.setText(money);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Both retry buttons hide their own panel and request the bank list again.
            case R.id.btn_refresh_upload:
                //请求失败界面，点击重试
                requestFailureLayout.setVisibility(View.GONE);
                loadBankList();
                break;
            case R.id.tv_refresh_upload:
                //没有网络界面，点击刷新
                noNetworkLayout.setVisibility(View.GONE);
                loadBankList();
                break;
            case R.id.tv_right://确认结算
                String amount = amountInput.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    DialogUtil.showToast(mContext, "请输入结算金额");
                    return;
                }
                // parseDouble throws on input that is not numeric, such as a lone "."; such input
                // gets the same toast as an incorrect amount.
                double amountDouble;
                try {
                    amountDouble = Double.parseDouble(amount);
                } catch (NumberFormatException e) {
                    DialogUtil.showToast(mContext, "请输入正确的结算金额");
                    return;
                }
                // The rules run in order: not above the balance and not zero, at most 50000, then
                // at least 100. With a balance of "300", an amount of 80 passes the first two
                // checks but fails the third, and 150 passes all three.
                double totalMoney = Double.parseDouble(money);
                if (amountDouble > totalMoney || amountDouble == 0) {
                    DialogUtil.showToast(mContext, "请输入正确的结算金额");
                    return;
                }
                if (amountDouble > 50000) {
                    DialogUtil.showToast(mContext, "单笔结算金额不能>50000");
                    return;
                }
                if (amountDouble < 100) {
                    DialogUtil.showToast(mContext, "店外收益金额小于100元时，不允许结算");
                    return;
                }
                // expressName and invoiceNo stay null when the intent lacked them, and they go
                // into the settlement as they are.
                MySettlement mySettlement = new MySettlement();
                mySettlement.setBank_id(this.merBankId);
                mySettlement.setMoney(amountDouble);
                mySettlement.setExpress_name(this.expressName);
                mySettlement.setExpress_number_id(this.invoiceNo);
                mySettlement.setExpress_id(this.expressId);
                SettlementDialog dialog = new SettlementDialog(mContext, mySettlement);
                // The dialog reports back through a DivideDialogListener that holds this activity.
                dialog.setListener(new DivideDialogListener(DivideIncomeActivity.this));
                dialog.show();
                break;
            case R.id.btn_left:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * 需要刷新时清空输入并重新获取可结算金额
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            amountInput.setText("");
            ArrayList<BasicNameValuePair> pairs = new ArrayList<>();
            // The fetched WithdrawMoneyBean is handed to a DivideIncomeCallback holding this
            // activity.
            NetUtil.queryObjectByGet(mContext, "正在加载", withdrawUrl, pairs, WithdrawMoneyBean.class, new DivideIncomeCallback(DivideIncomeActivity.this));

        }
    }
}
