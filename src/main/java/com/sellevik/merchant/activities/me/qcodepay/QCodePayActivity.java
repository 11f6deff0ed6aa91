/*
 * Runs one QR-code payment. It reads the amount, the excluded amount and the remark from the
 * starting intent. Then it asks the server to create an order, and PayOrderCallback shows the
 * order's QR code and starts a timer. PollOrderTask and OrderStatusCallback use that timer to poll
 * the order until it is paid, closed, failed or out of time. The show methods switch between the
 * QR, success, failure and closed panels. The retry buttons request a new order, and onDestroy
 * cancels the timer.
 */
package com.sellevik.merchant.activities.me.qcodepay;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.bean.QcodePayVO;
import com.sellevik.merchant.net.NetUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.http.message.BasicNameValuePair;

public class QCodePayActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout successPanel;
    View qrPanel;
    String remark;
    float fee;
    float coupon;
    TextView couponText;
    TextView incomeText;
    TextView markText;
    /**
     * Countdown of polls left for the current order; PayOrderCallback sets it and PollOrderTask
     * decrements it.
     */
    int remainingSeconds;
    private LinearLayout failPanel;
    private TextView feeText;
    private TextView remarkText;
    private TextView orderIdText;
    private View backButton;
    private TextView doneButton;
    private TextView titleText;
    String orderId;
    /**
     * Shared timer that drives PollOrderTask; PayOrderCallback creates it, and
     * OrderStatusCallback, PollOrderTask and onDestroy cancel it.
     */
    Timer timer;
    LinearLayout ecodeFailPanel;
    LinearLayout ecodeClosePanel;
    private Button refreshButton;
    private TextView repayButton;
    ImageView qrCodeView;
    Context context;

    @Override
    public int bindLayout() {
        return R.layout.activity_qcode_pay;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initView(View view) {
        context = this;
        remark = getIntent().getStringExtra("remark");
        // A missing fee or coupon extra defaults to 0; a zero coupon hides the coupon line here
        // and in PayOrderCallback.
        fee = getIntent().getFloatExtra("fee", 0.0f);
        coupon = getIntent().getFloatExtra("coupon", 0.0f);
        ecodeClosePanel = (LinearLayout) findViewById(R.id.panel_ecode_close);
        refreshButton = (Button) findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_title);
        doneButton = (TextView) findViewById(R.id.tv_right);
        backButton = findViewById(R.id.btn_left);
        titleText.setText("二维码收款");
        backButton.setOnClickListener(this);
        doneButton.setVisibility(View.GONE);
        ecodeFailPanel = (LinearLayout) findViewById(R.id.panel_ecode_fail);
        failPanel = (LinearLayout) findViewById(R.id.panel_pay_fail);
        repayButton = (TextView) findViewById(R.id.btn_repay);
        repayButton.setOnClickListener(this);
        successPanel = (LinearLayout) findViewById(R.id.panel_pay_success);
        qrPanel = findViewById(R.id.panel_qcode);
        feeText = (TextView) findViewById(R.id.text_pay_fee);
        remarkText = (TextView) findViewById(R.id.text_remark);
        orderIdText = (TextView) findViewById(R.id.text_order_number);
        qrCodeView = (ImageView) findViewById(R.id.img_pay_qcode);
        incomeText = (TextView) findViewById(R.id.text_income);
        couponText = (TextView) findViewById(R.id.text_coupon);
        if (coupon == 0.0){
            couponText.setVisibility(View.GONE);
        }
        markText = (TextView) findViewById(R.id.text_mark);
        // An order is requested as soon as the views are bound, so every panel the callbacks touch
        // must already be looked up at this point.
        requestQrCode();
    }

    private void requestQrCode() {
        final List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // Amounts are sent as Java float text, so 12.5f is sent as "12.5" and 10f as "10.0".
        params.add(new BasicNameValuePair("amount", String.valueOf(fee)));
        params.add(new BasicNameValuePair("remark", remark));
        params.add(new BasicNameValuePair("exclude_amount", String.valueOf(coupon)));
        // The loading text is shown while the order is created; PayOrderCallback handles the
        // result.
        NetUtil.queryObject(context, "生成中", "https://api.shop.example/v2/order/create", params, QcodePayVO.class,
                new PayOrderCallback(this));
    }

    /**
     * Shown when a poll reports status 3; it hides the QR and success panels.
     */
    public final void showEcodeClosed() {
        ecodeClosePanel.setVisibility(View.VISIBLE);
        successPanel.setVisibility(View.GONE);
        qrPanel.setVisibility(View.GONE);
    }

    /**
     * Shown on a failed poll or when the countdown ends; only the failure panel remains among the
     * three panels.
     */
    public final void showPayFailed() {
        failPanel.setVisibility(View.VISIBLE);
        successPanel.setVisibility(View.GONE);
        qrPanel.setVisibility(View.GONE);
    }

    /**
     * Swaps the back button for a done button, which finish also handles in onClick, and fills in
     * the amount, remark and order id of the paid order.
     */
    public final void showPaySuccess() {
        failPanel.setVisibility(View.GONE);
        successPanel.setVisibility(View.VISIBLE);
        qrPanel.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setText("完成");
        doneButton.setOnClickListener(this);
        feeText.setText("￥ " + fee + "元");
        remarkText.setText("备注：" + remark);
        orderIdText.setText("订单号：" + orderId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
            // Back and done both just close the screen; onDestroy then stops any polling still
            // running.
            case R.id.tv_right:
                finish();
                break;
            // Both retry buttons hide their own panel and create a new order, which starts a new
            // QR code and a new timer through PayOrderCallback.
            case R.id.btn_repay:
                failPanel.setVisibility(View.GONE);
                requestQrCode();
                break;
            case R.id.btn_refresh:
                ecodeFailPanel.setVisibility(View.GONE);
                requestQrCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The timer is null until an order is created; cancelling it stops further polls after the
        // screen is gone.
        if( timer != null ){
            timer.cancel();
        }
    }
}
