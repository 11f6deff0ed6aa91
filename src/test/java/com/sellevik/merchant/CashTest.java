/*
 * Robolectric tests that drive the merchant cash screens against the stub server inherited from
 * ServerTest. putRecords rewrites merchant 1's rows in the cash tables and then signs in, so each
 * test starts from the same balances, bank card, invoice account and settlements. A test opens a
 * screen, waits for its asynchronous load to reveal a container, then types and clicks. It follows
 * the intent from nextStarted to build the next screen, and checks both the views and the rows
 * left in server.state. The private helpers read view text, visibility and adapter rows, and wait
 * for a toast.
 */
package com.sellevik.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellevik.merchant.activities.me.draw.ApplyBillActivity;
import com.sellevik.merchant.activities.me.draw.BillDetailActivity;
import com.sellevik.merchant.activities.me.draw.BillListActivity;
import com.sellevik.merchant.activities.me.draw.ResultActivity;
import com.sellevik.merchant.activities.me.drawcrash.BusinessIncomeActivity;
import com.sellevik.merchant.activities.me.drawcrash.BusinessIncomeDetailsActivity;
import com.sellevik.merchant.activities.me.drawcrash.CashActivity;
import com.sellevik.merchant.activities.me.drawcrash.CashListActivity;
import com.sellevik.merchant.activities.me.drawcrash.CrashList;
import com.sellevik.merchant.activities.me.drawcrash.DivideIncomeActivity;
import com.sellevik.merchant.activities.me.drawcrash.DividedIcomeActivity;
import com.sellevik.merchant.activities.me.drawcrash.DrawCrashResultActivity;
import com.sellevik.merchant.activities.me.drawcrash.GetOperateIcomeActivity;
import com.sellevik.merchant.activities.me.drawcrash.MyCashActivity;
import com.sellevik.merchant.activities.me.drawcrash.OpentInvoiceActivity;
import com.sellevik.merchant.activities.me.drawcrash.SelectBankActivity;
import com.sellevik.merchant.widgets.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Rebate invoices, the settlement overview and lists, and withdrawing split income.
 */
@RunWith(RobolectricTestRunner.class)
public class CashTest extends ServerTest {

    /** Merchant 1's balances, bank card, pay password 123456, invoice limits and records. */
    @Before
    public void putRecords() {
        // Every seeding edit happens inside one lock on server.state, so other code that
        // synchronizes on the same object never sees the tables half rewritten.
        synchronized (server.state) {
            // These two balances feed several checks: the overview shows them as 860.50 and
            // 3200.00, a 200 withdrawal leaves 860.5 - 200 = 660.5, and a 200 business withdrawal
            // leaves 3200 - 200 = 3000.
            replace("cash_wallets", "{merchant_id:1,rebate_amount:860.5,settlement_amount:3200}");
            replace("cash_banks", "{mer_bank_id:1,merchant_id:1,name:'星河银行',card_number:'6222020200001234'}");
            replace("cash_pay_passwords", "{merchant_id:1,password:'E1DB6F0379E148A24BE84916D1457BD0'}");
            // The apply screen's 600.0 available total matches rebate_total 800 less the seeded
            // 200 invoice, and its default amount 500.0 is max_money; min_money 100 is the lower
            // bound the validation test hits.
            replace("cash_invoice_accounts", "{merchant_id:1,rebate_total:800,min_money:100,max_money:500,"
                    + "invoice_title:'星河小馆',invoice_type:2,receive_name:'张老板',"
                    + "receive_mobile:'13800000001',receive_address:'星河路1号'}");
            // The one seeded invoice, with status 4, which the detail screen shows as sent with
            // its express and invoice numbers.
            replace("cash_invoices", "{invoice_id:1,merchant_id:1,money:200,apply_time:'2024-05-03',"
                    + "status:4,title:'星河小馆',type:2,express_number_id:'SF1',number_id:'FP1',receiver_mobile:'13800000001'}");
            // There are two type 1 settlements, which appear in the business income list, and one
            // type 2 settlement, which appears alone in the cash list; status 3 is shown as a
            // successful payout, and mer_bank_id links each one to the seeded card.
            replace("cash_settlements", "{settlement_id:101,merchant_id:1,type:1,money:1200,date:'2024-05-01',"
                    + "status:3,mer_bank_id:1}", "{settlement_id:102,merchant_id:1,type:1,money:980,"
                    + "date:'2024-06-01',status:1,mer_bank_id:1}", "{settlement_id:103,merchant_id:1,type:2,"
                    + "money:300,date:'2024-05-20',status:3,mer_bank_id:1}");
        }
        // Signing in comes after seeding, so anything the sign-in loads already sees merchant 1's
        // fresh rows.
        signIn("13800000001");
    }

    /**
     * Only merchant 1's rows are dropped, so other merchants' rows survive; each existing row must
     * carry merchant_id or getAsInt fails. Callers hold the server.state lock. The records are
     * lenient JSON with unquoted keys and single quotes, which JsonParser.parseString accepts.
     */
    private static void replace(String table, String... records) {
        List<JsonObject> rows = server.state.table(table);
        rows.removeIf(row -> row.get("merchant_id").getAsInt() == 1);
        for (String record : records) {
            rows.add(JsonParser.parseString(record).getAsJsonObject());
        }
    }

    /**
     * Reads one numeric field from merchant 1's first wallet row under the lock; it fails if the
     * merchant has no wallet row.
     */
    private static double wallet(String field) {
        synchronized (server.state) {
            return server.state.ofMerchant("cash_wallets", 1).get(0).get(field).getAsDouble();
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so views exist and the first
     * requests have been sent when it returns.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Asks the adapter for a fresh row view instead of reading a laid-out child, so rows can be
     * checked even when the list has not been measured.
     */
    private static String rowText(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rebateInvoiceIsAppliedForWithinItsLimitsAndShowsInHistoryAndDetail() {
        ApplyBillActivity apply = open(ApplyBillActivity.class, new Intent());
        // The submit button only becomes visible once the invoice account has loaded, so the text
        // checks below are made only after that.
        waitFor(() -> shown(apply, R.id.btn_bill_sumbit));
        assertEquals("600.0元", text(apply, R.id.tv_bill_total));
        assertEquals("500.0", text(apply, R.id.ed_bill_getmoney));
        assertEquals("增值税一般发票", text(apply, R.id.tv_bill_type));
        // 300 lies between min 100 and max 500 and within the 600 available, so it passes every
        // local check.
        type(apply, R.id.ed_bill_getmoney, "300");
        click(apply, R.id.btn_bill_sumbit);
        // Submitting first asks for confirmation; only the positive button sends the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(ResultActivity.class.getName(), nextStarted(apply).getComponent().getClassName());
        synchronized (server.state) {
            // Index 1 is the new invoice, appended after the seeded one at index 0.
            JsonObject invoice = server.state.ofMerchant("cash_invoices", 1).get(1);
            assertEquals(300, invoice.get("money").getAsDouble(), 0);
            assertEquals("星河小馆", invoice.get("title").getAsString());
        }

        BillListActivity history = open(BillListActivity.class, new Intent());
        ListView list = history.findViewById(R.id.crash_List);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        // Two rows: the new invoice comes first, still applying, and the seeded one comes second.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("发票金额：300.0元", rowText(list, 0, R.id.tv_item_bill_money));
        assertEquals("申请中", rowText(list, 0, R.id.tv_item_bill_sch));
        // Position 1 opens the seeded, already-sent invoice.
        list.performItemClick(null, 1, 1);

        BillDetailActivity detail = open(BillDetailActivity.class, nextStarted(history));
        waitFor(() -> shown(detail, R.id.sl_container_billlistdetail));
        assertEquals("200.0元", text(detail, R.id.tv_bill_de_money));
        assertEquals("已寄送", text(detail, R.id.tv_bill_de_sch));
        assertEquals("SF1", text(detail, R.id.tv_bill_de_exnumber));
        assertEquals("FP1 13800000001", text(detail, R.id.tv_bill_de_number) + " " + text(detail, R.id.tv_bill_de_phone));

        // Row 0 is the invoice just applied for; it has no processing time yet, so that field
        // stays hidden.
        list.performItemClick(null, 0, 0);
        BillDetailActivity added = open(BillDetailActivity.class, nextStarted(history));
        waitFor(() -> shown(added, R.id.sl_container_billlistdetail));
        assertTrue(added.findViewById(R.id.tv_bill_de_company).isShown());
        assertEquals("300.0元", text(added, R.id.tv_bill_de_money));
        assertEquals("星河小馆", text(added, R.id.tv_bill_de_company));
        assertFalse(added.findViewById(R.id.tv_bill_de_dealtime).isShown());
    }

    @Test
    public void invoiceAmountIsCheckedAgainstTheLimitsAndAnUnknownInvoiceFails() {
        ApplyBillActivity apply = open(ApplyBillActivity.class, new Intent());
        waitFor(() -> shown(apply, R.id.btn_bill_sumbit));
        // Each pair is an amount and the toast it must give. 700 exceeds the 600 available and
        // gets the shortfall message even though it also exceeds 500, while 550 fits the 600 and
        // only breaks the 500 maximum. So availability is checked before the maximum.
        String[][] cases = {{"", "申请金额不能为空"}, {"50", "申请发票金额不能小于100.0元"},
                {"700", "可申请发票额度不足"}, {"550", "申请发票金额不能大于500.0元"}};
        for (String[] c : cases) {
            type(apply, R.id.ed_bill_getmoney, c[0]);
            click(apply, R.id.btn_bill_sumbit);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // With a valid amount, the next field checked is the recipient, so clearing it brings the
        // name toast.
        type(apply, R.id.ed_bill_getmoney, "200");
        type(apply, R.id.ed_bill_recipients, "");
        click(apply, R.id.btn_bill_sumbit);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

        // An id the server has no invoice for; the screen must show the failure view rather than
        // the detail container.
        BillDetailActivity detail = open(BillDetailActivity.class, new Intent().putExtra("invoiceId", 99));
        waitForToast("发票不存在");
        assertTrue(shown(detail, R.id.request_failure_billdetail));
    }

    @Test
    public void settlementOverviewOpensTheIncomeListItsDetailAndTheCashList() {
        CashActivity cash = open(CashActivity.class, new Intent());
        waitFor(() -> shown(cash, R.id.fl_container));
        // Amounts are shown with two decimals, so 860.5 reads 860.50.
        assertEquals("860.50", text(cash, R.id.tv_my_crash_divided));
        assertEquals("3200.00", text(cash, R.id.tv_my_crash_income));

        click(cash, R.id.go_to_business_income);
        BusinessIncomeActivity income = open(BusinessIncomeActivity.class, nextStarted(cash));
        assertEquals("3200.00", text(income, R.id.tv_opertate_income_totalmoney_record));
        ListView list = income.findViewById(R.id.lv_business_income_record);
        // The wait covers both the rows arriving and the container being shown, since the check
        // below needs both.
        waitFor(() -> list.getAdapter().getCount() > 0 && shown(income, R.id.ll_business_container_record));
        assertEquals(2, list.getAdapter().getCount());
        // Newest first: the 980 settlement is ahead of the 1200 one.
        assertEquals("2024-06-01", rowText(list, 0, R.id.tv_opertate_income_date));
        assertEquals("980.00", rowText(list, 0, R.id.tv_opertate_income_money));
        // Position 1 is settlement 101: 1200, status 3.
        list.performItemClick(null, 1, 1);

        BusinessIncomeDetailsActivity detail = open(BusinessIncomeDetailsActivity.class, nextStarted(income));
        waitFor(() -> shown(detail, R.id.ll_container));
        assertEquals("1200.00", text(detail, R.id.tv_money));
        // The card number is masked to its first four and last four digits with eight stars
        // between.
        assertEquals("6222********1234", text(detail, R.id.tv_banknum));
        assertEquals("打款成功", text(detail, R.id.tv_status));

        // The overview screen is still alive, so the same instance starts the cash list too.
        click(cash, R.id.go_to_crash_recorde_income);
        CashListActivity records = open(CashListActivity.class, nextStarted(cash));
        ListView cashList = records.findViewById(R.id.zrclv_cashList_crash_List);
        waitFor(() -> cashList.getVisibility() == View.VISIBLE);
        // Only the single type 2 settlement, 300, appears here.
        assertEquals(1, cashList.getAdapter().getCount());
        assertEquals("300.00元", rowText(cashList, 0, R.id.tv_item_crash_money));
    }

    @Test
    public void splitIncomeIsWithdrawnWithThePayPasswordAndListed() {
        CashActivity cash = open(CashActivity.class, new Intent());
        waitFor(() -> shown(cash, R.id.fl_container));
        click(cash, R.id.go_to_divide_income);
        OpentInvoiceActivity invoice = open(OpentInvoiceActivity.class, nextStarted(cash));
        waitFor(() -> shown(invoice, R.id.option_invoice_container));
        assertEquals("申通快递", text(invoice, R.id.ed_get_divided_express_company));
        type(invoice, R.id.ed_get_divided_emsnumber, "ST2024");
        // The invoice screen passes the express details on to the withdrawal screen through its
        // intent.
        click(invoice, R.id.tv_right);

        DivideIncomeActivity divide = open(DivideIncomeActivity.class, nextStarted(invoice));
        waitFor(() -> shown(divide, R.id.ll_divide_income_container));
        assertEquals("860.50", text(divide, R.id.tv_get_divided_totalmoney1));
        // The bank line shows only the card's last four digits.
        assertEquals("尾号 1234", text(divide, R.id.tv_banktail));
        type(divide, R.id.ed_get_divided_getmonye1, "200");
        click(divide, R.id.tv_right);
        // The pay-password dialog submits once text is set, with no button press, so each setText
        // below is one attempt.
        TextView password = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_password);
        password.setText("000000");
        waitForToast("结算密码错误");
        // A wrong password leaves the balance untouched.
        assertEquals(860.5, wallet("rebate_amount"), 0);

        password.setText("123456");
        Intent next = nextStarted(divide);
        assertEquals(CashListActivity.class.getName(), next.getComponent().getClassName());
        // 860.5 - 200 = 660.5 after the accepted password.
        assertEquals(660.5, wallet("rebate_amount"), 0);
        CashListActivity records = open(CashListActivity.class, next);
        ListView list = records.findViewById(R.id.zrclv_cashList_crash_List);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        // The new 200 row is listed ahead of the seeded 300 one.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("200.00元", rowText(list, 0, R.id.tv_item_crash_money));
        synchronized (server.state) {
            // Index 3 is the settlement added after the three seeded ones, and it carries the
            // express number typed on the invoice screen.
            assertEquals("ST2024", server.state.ofMerchant("cash_settlements", 1).get(3)
                    .get("express_number_id").getAsString());
        }
    }

    @Test
    public void settlementAmountsBelowTheMinimumOrAboveTheBalanceAreRefused() {
        synchronized (server.state) {
            // 80 is below the 100 minimum, so the overview refuses to open the withdrawal flow at
            // all.
            server.state.ofMerchant("cash_wallets", 1).get(0).addProperty("rebate_amount", 80);
        }
        CashActivity cash = open(CashActivity.class, new Intent());
        waitFor(() -> shown(cash, R.id.fl_container));
        click(cash, R.id.go_to_divide_income);
        assertEquals("店外收益金额小于100元时，不允许结算", ShadowToast.getTextOfLatestToast());

        // The withdrawal screen is opened directly with the extras the invoice screen would pass,
        // so its checks run against a balance of 860.50.
        DivideIncomeActivity divide = open(DivideIncomeActivity.class, new Intent()
                .putExtra("money", "860.50").putExtra("invoicei", "ST1").putExtra("expressId", 1));
        waitFor(() -> shown(divide, R.id.ll_divide_income_container));
        // Blank asks for an amount, "." cannot be parsed, 900 exceeds the 860.50 passed in, and 99
        // is under the 100 minimum.
        String[][] cases = {{"", "请输入结算金额"}, {".", "请输入正确的结算金额"}, {"900", "请输入正确的结算金额"},
                {"99", "店外收益金额小于100元时，不允许结算"}};
        for (String[] c : cases) {
            type(divide, R.id.ed_get_divided_getmonye1, c[0]);
            click(divide, R.id.tv_right);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void olderCashScreensStartedByIntentWithdrawBusinessIncome() {
        // The older log-in kept the owner's mobile, which these screens hash the password with.
        AppUtils.saveStringPref(RuntimeEnvironment.getApplication(), "bossMobileNumber", "13800000001");
        // The income text is the sign that loading has finished, since this screen has no
        // container to wait on.
        MyCashActivity myCash = open(MyCashActivity.class, new Intent());
        waitFor(() -> "3200.00".equals(text(myCash, R.id.tv_my_crash_income)));
        assertEquals("860.50", text(myCash, R.id.tv_my_crash_divided));
        click(myCash, R.id.rl_my_crash_income);

        GetOperateIcomeActivity operate = open(GetOperateIcomeActivity.class, nextStarted(myCash));
        assertEquals("3200.00", text(operate, R.id.tv_opertate_income_totalmoney));
        click(operate, R.id.rl_opertate_income_openbank);
        // The pick intent is kept so the selected bank can be handed back to the screen that asked
        // for it.
        Intent pick = nextStarted(operate);
        SelectBankActivity select = open(SelectBankActivity.class, pick);
        ListView banks = select.findViewById(R.id.listview_select_bank);
        waitFor(() -> banks.getAdapter() != null);
        banks.performItemClick(null, 0, 0);
        ShadowActivity picked = Shadows.shadowOf(select);
        // The two activities were built separately, so the selection result is delivered to the
        // income screen by hand.
        Shadows.shadowOf(operate).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
        assertEquals("尾号1234", text(operate, R.id.tv_opertate_income_banknumber));
        type(operate, R.id.ed_opertate_income_money, "200");
        type(operate, R.id.ed_opertate_income_password, "123456");
        click(operate, R.id.bt_base_header_ritht_addgoods);

        DrawCrashResultActivity result = open(DrawCrashResultActivity.class, nextStarted(operate));
        // 3200 - 200 = 3000 left in the settlement balance.
        assertEquals(3000, wallet("settlement_amount"), 0);
        assertEquals("结算营业收入", text(result, R.id.tv_base_header_title));
        click(result, R.id.tv_right);
        assertEquals(CashActivity.class.getName(), nextStarted(result).getComponent().getClassName());

        // Only the seeded 300 settlement appears in this list; the business withdrawal just made
        // is not among its rows.
        ListView records = open(CrashList.class, new Intent()).findViewById(R.id.crash_List);
        waitFor(() -> records.getAdapter().getCount() == 1);
        assertEquals("300.00元", rowText(records, 0, R.id.tv_item_crash_money));

        // No money extra is passed, yet 900 is still refused as more than the total, and the
        // refusal clears the typed password.
        DividedIcomeActivity divided = open(DividedIcomeActivity.class, new Intent().putExtra("invoicei", "ST1"));
        type(divided, R.id.ed_get_divided_getmonye, "900");
        type(divided, R.id.ed_get_divided_password, "123456");
        click(divided, R.id.bt_base_header_ritht_addgoods);
        assertEquals("输入的金额超出总金额", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(divided, R.id.ed_get_divided_password));
    }
}
