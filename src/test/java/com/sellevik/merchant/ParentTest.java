/*
 * Robolectric tests of the parent merchant's screens, run against the test server's shared static
 * state. Each test fills the server tables it needs while holding the lock on server.state, then
 * signs in with the parent's number. It reaches each screen by clicking a view and building the
 * activity from the intent that click started. It then runs the main looper until lists and totals
 * match the data it seeded. The helpers clear or filter the tables they fill before adding rows,
 * because earlier tests leave records behind in the same server.
 */
package com.sellevik.merchant;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.google.gson.JsonObject;
import com.sellevik.merchant.activities.general.GeneralMainActivity;
import com.sellevik.merchant.activities.general.GernalIncomeDetailActivity;
import com.sellevik.merchant.activities.general.GerneralSearchActivity;
import com.sellevik.merchant.activities.general.SettlementIncomeActivity;
import com.sellevik.merchant.activities.general.SubIncomeDetailActivity;
import com.sellevik.merchant.activities.me.SettingActivity;
import com.sellevik.merchant.activities.me.drawcrash.BusinessIncomeDetailsActivity;
import com.sellevik.merchant.bean.GeneralMerchantBean;
import com.sellevik.merchant.constants.AppConstants;
import com.sellevik.merchant.widgets.NumberView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import zrc.widget.ZrcListView;

/**
 * The parent merchant's dashboard, sub-merchant search, income details and settlements.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentTest extends ServerTest {

    /**
     * The parent's login number. The rows seeded below tie the parent to merchant id 2 through
     * parent_id and merchant_id.
     */
    private static final String PARENT = "13800000002";

    private static String day(int offset) {
        // The long literal keeps the product in long arithmetic, because 25 days in int arithmetic
        // would already overflow (25 × 86400000 = 2.16e9). The date is formatted in the default
        // time zone, so day(0) is today as the server's date strings spell it.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /** Merchant 1 and count more sub-merchants (301 "分店1", ...) under the parent, none with income. */
    private static void subMerchants(int count) {
        // The table persists across tests, so it is emptied first; otherwise sub-merchants from an
        // earlier test would change the counts asserted below.
        List<JsonObject> subs = server.state.table("parent_sub_merchants");
        subs.clear();
        // For example, count 11 adds ids 301..311 named 分店1..分店11.
        for (int i = 1; i <= count; i++) {
            JsonObject sub = new JsonObject();
            sub.addProperty("id", 300 + i);
            sub.addProperty("name", "分店" + i);
            sub.addProperty("parent_id", 2);
            subs.add(sub);
        }
        // Income is cleared too, so the totals asserted come only from income() calls made after
        // this.
        server.state.table("parent_income").clear();
    }

    /**
     * Records for the same merchant and day are summed by the server: 100 and then 50 on one day
     * later show as 150.00元.
     */
    private static void income(int merchantId, String date, double amount) {
        JsonObject record = new JsonObject();
        record.addProperty("merchant_id", merchantId);
        record.addProperty("date", date);
        record.addProperty("amount", amount);
        server.state.table("parent_income").add(record);
    }

    private static GeneralMainActivity dashboard() {
        // The intent LoginActivity starts after a successful login becomes the dashboard's intent,
        // and setup() runs it through create, start and resume.
        return Robolectric.buildActivity(GeneralMainActivity.class, signIn(PARENT)).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type, Activity from, int id) {
        click(from, id);
        Intent intent = nextStarted(from);
        // The click must start exactly this screen. The new activity is then built from that
        // intent, so the extras set by the source screen reach it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(ListView list, int row, int id) {
        // A fresh row view is built with a null convertView, so rows can be read whether or not
        // the list has laid them out.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private static int count(Activity activity, int id) {
        return ((ListView) activity.findViewById(id)).getAdapter().getCount();
    }

    private static String shownIncome(Activity activity) {
        NumberView view = activity.findViewById(R.id.btn_jinshou);
        StringBuilder shown = new StringBuilder();
        // The view exposes its digits one position at a time; 11 positions cover a zero-padded
        // value such as "00000123.50".
        for (int i = 0; i < 11; i++) {
            shown.append(view.getTargetChar(i));
        }
        return shown.toString();
    }

    /** What a pull-to-refresh list does when the user scrolls to its end. */
    private static void scrollToEnd(ListView list) {
        // startLoadingMore is private, so it is reached by reflection. Callers then wait for the
        // adapter count to grow by one page.
        ReflectionHelpers.callInstanceMethod(list, "startLoadingMore");
    }

    @Test
    public void dashboardShowsTodaysIncomeAndSubMerchantsRefreshesAndLoadsMore() {
        synchronized (server.state) {
            // Twelve rows in all: merchant 1 plus 11 sub-merchants. Yesterday's 999 must not reach
            // today's total.
            subMerchants(11);
            income(1, day(0), 100);
            income(301, day(0), 23.5);
            income(1, day(-1), 999);
        }
        GeneralMainActivity main = dashboard();
        ListView list = main.findViewById(R.id.merchant_dataList);
        // The first page holds 10 rows, and today's total is 100 + 23.5 = 123.50.
        waitFor(() -> list.getAdapter().getCount() == 10 && "00000123.50".equals(shownIncome(main)));
        assertEquals("星河集团", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("星河小馆", text(list, 0, R.id.general_merchant));
        assertEquals("100.00元", text(list, 0, R.id.general_income));
        // Row 9 is 分店9, which has no income, so it shows zero.
        assertEquals("0.00元", text(list, 9, R.id.general_income));

        synchronized (server.state) {
            // The lock is taken again because the server may be answering the dashboard's requests
            // on its own thread.
            income(1, day(0), 50);
        }
        // What the frame does when the user pulls it down far enough.
        PtrFrameLayout frame = main.findViewById(R.id.ptr_frame);
        ((PtrHandler) ReflectionHelpers.getField(frame, "mPtrHandler")).onRefreshBegin(frame);
        // The total becomes 123.50 + 50 = 173.50. The count is compared with >= because the list
        // may empty itself while it reloads.
        waitFor(() -> "00000173.50".equals(shownIncome(main)) && list.getAdapter().getCount() >= 10);
        // A refresh reloads page 1 only, so the count returns to exactly 10 and does not grow to
        // 20.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("150.00元", text(list, 0, R.id.general_income));

        ScrollView scroll = main.findViewById(R.id.scrollview);
        // 100000 is far past the content, so the scroll clamps to the bottom. The MOVE and UP
        // touch events then let the scroll view see that it has reached its end.
        scroll.scrollTo(0, 100000);
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The second page adds the remaining 2 of the 12 rows.
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals("分店11", text(list, 11, R.id.general_merchant));

        click(main, R.id.tv_right);
        assertEquals(SettingActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void searchListsTheSubMerchantsNamedLikeTheKeyword() {
        synchronized (server.state) {
            // Merchant 310 is 分店10, the only one with income.
            subMerchants(21);
            income(310, day(0), 12);
        }
        GerneralSearchActivity search = open(GerneralSearchActivity.class, dashboard(), R.id.btn_search);
        ZrcListView list = search.findViewById(R.id.dataList);
        type(search, R.id.edit_search, "分店1");
        // 分店1 matches 分店1 and 分店10..分店19, which is 11 names; the first page shows 10 of them.
        waitFor(() -> list.getAdapter().getCount() == 10);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("分店10", text(list, 1, R.id.general_merchant));
        assertEquals("12.00元", text(list, 1, R.id.general_income));

        type(search, R.id.edit_search, "总部");
        waitFor(() -> search.findViewById(R.id.tip_text).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("无搜索记录", ((TextView) search.findViewById(R.id.tv_tip)).getText().toString());

        // 分店 matches all 21 sub-merchants but not 星河小馆, so the pages fill to 10, then 20, then 21.
        type(search, R.id.edit_search, "分店");
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getCount() == 20);
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getCount() == 21);
        failNextPageThenRefresh(list);
        // After the failed page and the refresh, the list is back on page 1. The next scroll then
        // loads page 2 and brings 20 rows, not 21.
        waitFor(() -> list.getAdapter().getCount() == 10);
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getCount() == 20);
    }

    @Test
    public void incomeDetailsPageThroughDaysWithTheTotal() {
        synchronized (server.state) {
            subMerchants(1);
            for (int i = 0; i < 12; i++) {
                // Merchant 1 gets 10..21 over today and the previous 11 days, which sums to 186.
                income(1, day(-i), 10 + i);
            }
            income(301, day(0), 5.2);
            income(1, day(1), 4.35);
        }
        GeneralMainActivity main = dashboard();
        GernalIncomeDetailActivity all = open(GernalIncomeDetailActivity.class, main, R.id.btn_jinshou);
        ListView days = all.findViewById(R.id.dataList);
        waitFor(() -> days.getAdapter().getCount() == 10);
        assertEquals("星河集团", ((TextView) all.findViewById(R.id.tv_title)).getText().toString());
        // The total is 186 + 5.2 + 4.35 = 195.55. Tomorrow's entry counts here, and it is the
        // first row.
        assertEquals("195.55", ((TextView) all.findViewById(R.id.total_value)).getText().toString());
        assertEquals(day(1), text(days, 0, R.id.date));
        // Today's row sums both merchants: 10 + 5.2 = 15.20.
        assertEquals("15.20", text(days, 1, R.id.value));
        scrollToEnd(days);
        // Thirteen distinct days: tomorrow, today and the previous 11 days.
        waitFor(() -> days.getAdapter().getCount() == 13);
        assertEquals(day(-11), text(days, 12, R.id.date));

        ListView subs = main.findViewById(R.id.merchant_dataList);
        // The dashboard shows merchant 1 and 301.
        waitFor(() -> subs.getAdapter().getCount() == 2);
        subs.getAdapter().getView(0, null, subs).performClick();
        Intent intent = nextStarted(main);
        SubIncomeDetailActivity one = Robolectric.buildActivity(SubIncomeDetailActivity.class, intent).setup().get();
        ListView oneDays = one.findViewById(R.id.dataList);
        waitFor(() -> oneDays.getAdapter().getCount() == 10);
        assertEquals("星河小馆", ((TextView) one.findViewById(R.id.tv_title)).getText().toString());
        // The single merchant's total is 186.0 and its first row is today's 10.00, so the 4.35
        // dated tomorrow is not among its 12 days.
        assertEquals("186.0", ((TextView) one.findViewById(R.id.total_value)).getText().toString());
        assertEquals("10.00", text(oneDays, 0, R.id.value));
        failNextPageThenRefresh((ZrcListView) oneDays);
        // After the refresh back to page 1, one more page brings all 12 days.
        scrollToEnd(oneDays);
        waitFor(() -> oneDays.getAdapter().getCount() == 12);
    }

    /** A business-income settlement (type 1) or a withdrawal (type 2) of the parent. */
    private static void settlement(int id, int type, double money, String date) {
        JsonObject record = new JsonObject();
        record.addProperty("settlement_id", id);
        record.addProperty("merchant_id", 2);
        record.addProperty("type", type);
        record.addProperty("money", money);
        record.addProperty("date", date);
        record.addProperty("user_name", "李总");
        record.addProperty("status", 1);
        record.addProperty("mer_bank_id", 2);
        server.state.table("cash_settlements").add(record);
    }

    @Test
    public void settlementsShowTheAmountAndTheBusinessIncomeAndOpenTheirDetail() {
        synchronized (server.state) {
            // Only the parent's earlier settlements are removed; other merchants' rows stay.
            server.state.table("cash_settlements").removeIf(s -> s.get("merchant_id").getAsInt() == 2);
            settlement(601, 1, 100.5, "2024-06-01");
            settlement(602, 1, 200, "2024-06-02");
            settlement(603, 1, 50, "2024-06-03");
            settlement(604, 2, 7, "2024-06-04");
            server.state.table("cash_wallets").removeIf(w -> w.get("merchant_id").getAsInt() == 2);
            JsonObject wallet = new JsonObject();
            wallet.addProperty("merchant_id", 2);
            wallet.addProperty("rebate_amount", 0);
            // The header total comes from this wallet's settlement_amount (157.50), not from the
            // list's sum of 100.5 + 200 + 50 = 350.5.
            wallet.addProperty("settlement_amount", 157.5);
            server.state.table("cash_wallets").add(wallet);
        }
        SettlementIncomeActivity settlements = open(SettlementIncomeActivity.class, dashboard(), R.id.tv_left);
        ListView list = settlements.findViewById(R.id.lv_business_income);
        TextView total = settlements.findViewById(R.id.tv_opertate_income_totalmoney);
        // Only the three type 1 records are listed; withdrawal 604 is left out.
        waitFor(() -> list.getAdapter().getCount() == 3 && "157.50".equals(total.getText().toString()));
        // Rows are newest first, so 603 comes first and 602 is row 1.
        assertEquals("2024-06-03", text(list, 0, R.id.tv_opertate_income_date));
        assertEquals("200.00", text(list, 1, R.id.tv_opertate_income_money));
        assertEquals(View.VISIBLE, settlements.findViewById(R.id.tv_text).getVisibility());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent detail = nextStarted(settlements);
        assertEquals(BusinessIncomeDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0's id is the one passed on to the detail screen.
        assertEquals(603, detail.getIntExtra("settlementId", 0));
    }

    @Test
    public void onlyTheParentSeesItsSubMerchantsIncome() {
        // The returned intent is unused; the login only makes the non-parent merchant's session
        // current.
        signIn("13800000001");
        // The screen is built directly with an empty title. The server's refusal comes back as
        // this toast.
        Robolectric.buildActivity(GernalIncomeDetailActivity.class, new Intent().putExtra("title", "")).setup();
        waitFor(() -> "不是总店账号".equals(ShadowToast.getTextOfLatestToast()));

        signIn(PARENT);
        // Data is an inner class, so it needs an enclosing GeneralMerchantBean instance.
        GeneralMerchantBean.Data other = new GeneralMerchantBean().new Data();
        // Id 999 is not among the parent's sub-merchants, so the server answers "商户不存在".
        other.setMer_basic_id(999);
        other.setMer_name("别家");
        Intent otherIntent = new Intent().putExtra(AppConstants.EXTRA_MERCHANT, other);
        Robolectric.buildActivity(SubIncomeDetailActivity.class, otherIntent).setup();
        waitFor(() -> "商户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
