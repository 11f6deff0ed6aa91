/*
 * Payment-password dialog for a settlement withdrawal. It shows the amount, collects a
 * six-character password through PasswordInputView and, once the password is complete, posts the
 * withdrawal request. PayResultCallback reports the result back through the DialogListener. The
 * listener starts as DialogListener.EMPTY, so callers may skip setListener. Helper classes read
 * the package-visible listener, context and passwordView fields directly. The back key, the cancel
 * icon and loss of password focus each notify the listener in their own way.
 */
package com.sellevik.merchant.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.DivideIncomeReturnCodeBean;
import com.sellevik.merchant.bean.MySettlement;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.widgets.PasswordInputListener;
import com.sellevik.merchant.widgets.PasswordInputView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class SettlementDialog extends Dialog implements View.OnClickListener, PasswordInputListener {
    DialogListener listener;
    Context context;
    PasswordInputView passwordView;
    private MySettlement settlement;
    /**
     * Copied from settlement.money at construction and used only for the displayed price; the
     * request reads settlement.getMoney() instead.
     */
    private double money;
    private TextView priceView;
    private TextView coidView;
    private View cancelView;

    public SettlementDialog ( Context context, MySettlement settlement ) {
        super(context, R.style.loading_dialog);
        this.listener = DialogListener.EMPTY;
        this.context = context;
        this.settlement = settlement;
        this.money = settlement.money;
    }

    @Override
    public final void onTextInput(int length, CharSequence text) {
        // Any length other than 6 does nothing.
        if (length == 6) {
            // The password is sent in the form returned by AppUtils.md5Hex.
            String password = com.sellevik.merchant.widgets.AppUtils.md5Hex(text.toString().trim()).toString();
            // Form parameters are express_id, express_number_id, money, bank_id and the hashed
            // password, each as a string.
            List<BasicNameValuePair> varParams = new ArrayList();
            varParams.add( new BasicNameValuePair("express_id", String.valueOf(this.settlement.getExpress_id())));
            String str = (new StringBuilder("Express_id-->")).append(this.settlement.getExpress_id()).toString();
            varParams.add(new BasicNameValuePair("express_number_id", this.settlement.getExpress_number_id()));
            String str3 = (new StringBuilder("Express_number_id-->")).append(this.settlement.getExpress_number_id()).toString();
            varParams.add(new BasicNameValuePair("money", String.valueOf(this.settlement.getMoney())));
            String str4 = (new StringBuilder("Money-->")).append(this.settlement.getMoney()).toString();
            varParams.add(new BasicNameValuePair("bank_id", String.valueOf(this.settlement.getBank_id())));
            String str5 = (new StringBuilder("Bank_id-->")).append(this.settlement.getBank_id()).toString();
            varParams.add(new BasicNameValuePair("password", password));
            String str6 = (new StringBuilder("password-->")).append(password).toString();
            String APP_WITHDRAW = "https://api.payments.example/v2/withdraw/action";
            // On failure PayResultCallback clears passwordView, so a new six-character entry sends
            // a fresh request.
            NetUtil.queryObject(this.context, "正在提交", APP_WITHDRAW, varParams, DivideIncomeReturnCodeBean.class, new PayResultCallback( this));
        }

    }

    /**
     * Must not be null, because the dialog and its helpers call the listener without checks. Pass
     * DialogListener.EMPTY for no handling.
     */
    public final void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        int i = v.getId();
        // Only the cancel icon is handled; other ids have no effect.
        switch (i) {
            case R.id.iv_cancel: {
                listener.hideKeyboard(passwordView);
                dismiss();
                break;
            }
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.dialog_pay_password, null);
        this.setContentView(rootView);

        this.cancelView = rootView.findViewById(R.id.iv_cancel);
        this.cancelView.setOnClickListener(this);

        rootView.findViewById(R.id.dialog_title);
        rootView.findViewById(R.id.dialog_content);
        this.priceView = (TextView) rootView.findViewById(R.id.dialog_price);
        // Looked up through the dialog rather than rootView, which finds the same view once
        // setContentView has attached rootView.
        this.coidView = (TextView) findViewById(R.id.dialog_coid);
        coidView.setVisibility(View.GONE);
        this.passwordView = (PasswordInputView) rootView.findViewById(R.id.dialog_password);
        // Focus is requested before the focus listener is attached, so this first focus change
        // never reaches PasswordFocusListener.
        this.passwordView.requestFocus();
        this.passwordView.setFocusable(true);
        this.passwordView.setFocusableInTouchMode(true);
        this.passwordView.setOnFocusChangeListener( new PasswordFocusListener(this));
        this.getWindow().setSoftInputMode(5);
        this.passwordView.setTextInputListener(this);
        // Two decimals, for example a money of 12.5 shows as "￥ 12.50".
        this.priceView.setText("￥ " + String.format("%.2f", money));
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 80% of the screen width in pixels, for example 1080 gives 864.
        lp.width = (int) ((double) this.context.getResources().getDisplayMetrics().widthPixels * 0.8D);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the platform's back key. The listener is told before the default key
        // handling runs.
        if (keyCode == 4) {
            listener.onDismiss();
        }

        return super.onKeyDown(keyCode, event);
    }
}
