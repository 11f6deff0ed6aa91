/*
 * Robolectric tests of gold coin exchange codes, exchange records and gold goods, run against the
 * stub server inherited from ServerTest. There is no shared setup: each test signs in and seeds
 * merchant 1's rows itself through codes or by adding goods rows directly. exchange drives the
 * code screen, tab finds a pager page's fragment view, and scrollToEnd imitates a fling to the
 * list's end so the next page loads.
 */
package com.sellevik.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.google.gson.JsonObject;
import com.sellevik.merchant.activities.gold.ChangeResultActivity;
import com.sellevik.merchant.activities.gold.ExchangeHistoryActivity;
import com.sellevik.merchant.activities.gold.ExchangeListActivity;
import com.sellevik.merchant.activities.gold.GoldActivity;
import com.sellevik.merchant.activities.gold.GoldExchangeActivity;
import com.sellevik.merchant.activities.gold.GoldGoodsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Gold coin exchange codes and their records, and gold goods on and off sale.
 */
@RunWith(RobolectricTestRunner.class)
public class GoldTest extends ServerTest {

    /** Gives merchant 1 exactly these codes: {code, product_type, used}. */
    static void codes(Object[]... codes) {
        // The merchant's old codes are cleared first, so a test sees exactly the codes it passes;
        // codes of other merchants stay.
        synchronized (server.state) {
            server.state.table("gold_codes").removeIf(c -> c.get("merchant_id").getAsInt() == 1);
            for (Object[] c : codes) {
                JsonObject code = new JsonObject();
                code.addProperty("verify_code", (String) c[0]);
                code.addProperty("merchant_id", 1);
                code.addProperty("product_id", "7");
                code.addProperty("product_name", "拿铁" + c[0]);
                code.addProperty("product_pic_url", "");
                // product_type picks the records tab: type 1 codes are listed on tab 0 and type 2
                // codes on tab 1, as the paging and offline tests show.
                code.addProperty("product_type", (Integer) c[1]);
                code.addProperty("gold_coin_count", 30);
                code.addProperty("money_count", 0);
                code.addProperty("orgin_money_count", 28);
                code.addProperty("used", (Boolean) c[2]);
                // The seconds value is 10 plus the table's size before the add, so each added code
                // is stamped later than the one before. With an empty table, the paging test's 17
                // codes get seconds 10 to 26.
                code.addProperty("verfy_time", "2026-12-01 10:00:" + (10 + server.state.table("gold_codes").size()));
                server.state.table("gold_codes").add(code);
            }
        }
    }

    /**
     * isSell 1 is on sale and 2 is off sale; switching a good off sale turns 1 into 2.
     */
    private static JsonObject goods(int id, String name, int isSell) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("merchant_id", 1);
        item.addProperty("goodsName", name);
        item.addProperty("goodsPic", "");
        item.addProperty("inventory", 3);
        item.addProperty("isRecommend", 0);
        item.addProperty("isSell", isSell);
        item.addProperty("sellUMoney", 50);
        return item;
    }

    private static GoldExchangeActivity exchange(String code) {
        // A fresh screen for every call, so each attempt starts with no earlier text or state.
        GoldExchangeActivity screen = Robolectric.buildActivity(GoldExchangeActivity.class).setup().get();
        type(screen, R.id.ed_gold_num, code);
        click(screen, R.id.btn_exchange);
        return screen;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View tab(ExchangeListActivity screen, int position) {
        // The fragment is looked up by the "android:switcher:<pager id>:<position>" tag a fragment
        // pager adapter gives its pages. It is absent until the pager has created that page, which
        // is why callers wait for a non-null result first.
        return screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    /** Scrolls the list to its last row, as a user's fling to the end would. */
    private static void scrollToEnd(ListView list) {
        // Selecting the last row and idling the looper lays the list out at its end before the
        // scroll events are sent.
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper();
        // AbsListView's private reportScrollStateChange is called with 1, touch scroll, then 0,
        // idle, which is the change a scroll listener sees when a user's scroll ends.
        for (int state : new int[] {1, 0}) {
            ReflectionHelpers.callInstanceMethod(list, "reportScrollStateChange",
                    ClassParameter.from(int.class, state));
        }
    }

    @Test
    public void aValidCodeShowsItsProductAndIsUsedUp() {
        signIn("13800000001");
        // One unused type 1 code.
        codes(new Object[] {"GC1001", 1, false});
        GoldExchangeActivity screen = exchange("GC1001");

        Intent result = nextStarted(screen);
        // On success the exchange screen closes itself as it opens the result screen.
        assertTrue(screen.isFinishing());
        Activity shown = Robolectric.buildActivity(ChangeResultActivity.class, result).setup().get();
        assertEquals("拿铁GC1001", text(shown.getWindow().getDecorView(), R.id.tv_com_name));
        assertEquals("30金币", text(shown.getWindow().getDecorView(), R.id.tv_coast_coin));
        // The server marks the code used.
        assertTrue(server.state.find("gold_codes",
                c -> c.get("verify_code").getAsString().equals("GC1001")).get(0).get("used").getAsBoolean());
    }

    @Test
    public void emptyUnknownAndUsedCodesAreRefused() {
        signIn("13800000001");
        codes(new Object[] {"GC2001", 1, true});
        // A blank entry is refused on the screen without a request, so the toast is already there
        // with no wait.
        exchange("  ");
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());

        exchange("GC9999");
        waitFor(() -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast()));
        GoldExchangeActivity screen = exchange("GC2001");
        waitFor(() -> "该兑换码已使用".equals(ShadowToast.getTextOfLatestToast()));
        // A used code starts no result screen.
        assertEquals(null, Shadows.shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void exchangeRecordsPageThroughEachTypeAndShowAnEmptyTab() {
        signIn("13800000001");
        // Sixteen used codes and one unused one; only used codes count as records, so the first
        // tab lists 16 in all.
        Object[][] records = new Object[17][];
        for (int i = 0; i < 16; i++) {
            records[i] = new Object[] {"GC3" + (100 + i), 1, true};
        }
        records[16] = new Object[] {"GC3999", 1, false};
        codes(records);
        ExchangeListActivity screen = Robolectric.buildActivity(ExchangeListActivity.class).setup().get();
        // Every seeded code is type 1, so tab 1 must show its empty view and message.
        waitFor(() -> tab(screen, 1) != null && tab(screen, 1).findViewById(R.id.lv_no_data).getVisibility() == View.VISIBLE);
        assertEquals("还没有兑换记录噢!", text(tab(screen, 1), R.id.tv_no_data));

        ListView first = tab(screen, 0).findViewById(R.id.list_view);
        // The first page holds 15 records, the second brings the 16th, and a third scroll finds no
        // more and toasts instead.
        waitFor(() -> first.getCount() == 15);
        scrollToEnd(first);
        waitFor(() -> first.getCount() == 16);
        scrollToEnd(first);
        waitFor(() -> "只有这么多少了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(16, first.getCount());

        // The myPosition extra opens the screen on that tab, while without it the pager starts at
        // tab 0.
        ExchangeListActivity second = Robolectric.buildActivity(ExchangeListActivity.class,
                new Intent().putExtra("myPosition", 1)).setup().get();
        assertEquals(1, ((ViewPager) second.findViewById(R.id.viewpager)).getCurrentItem());
        ((RadioGroup) screen.findViewById(R.id.radioGroup)).getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        ExchangeListActivity plain = Robolectric.buildActivity(ExchangeListActivity.class).setup().get();
        assertEquals(0, ((ViewPager) plain.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void withoutANetworkTheRecordScreensSayItAndRetry() {
        signIn("13800000001");
        codes(new Object[] {"GC4001", 2, true});
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected network is kept so it can be restored halfway through the test.
        android.net.NetworkInfo connected = manager.getActiveNetworkInfo();
        // With no active network, both record screens show their offline layout instead of
        // loading.
        Shadows.shadowOf(manager).setActiveNetworkInfo(null);

        ExchangeListActivity tabs = Robolectric.buildActivity(ExchangeListActivity.class).setup().get();
        waitFor(() -> tab(tabs, 0) != null);
        assertEquals(View.VISIBLE, tab(tabs, 0).findViewById(R.id.layout_no_network).getVisibility());
        ExchangeHistoryActivity history = Robolectric.buildActivity(ExchangeHistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, history.findViewById(R.id.layout_no_network).getVisibility());
        click(history, R.id.tv_refresh_upload);
        // Retrying while still offline only toasts.
        assertEquals("请检查网络是否连接", ShadowToast.getTextOfLatestToast());

        Shadows.shadowOf(manager).setActiveNetworkInfo(connected);
        click(history, R.id.tv_refresh_upload);
        ListView list = history.findViewById(R.id.list_view);
        waitFor(() -> list.getCount() == 1);
        assertEquals(View.GONE, history.findViewById(R.id.layout_no_network).getVisibility());
        // Tab 1 has its own refresh button, and after reconnecting it loads the one type 2 code.
        tab(tabs, 1).findViewById(R.id.btn_refresh_upload).performClick();
        ListView second = tab(tabs, 1).findViewById(R.id.list_view);
        waitFor(() -> second.getCount() == 1);
        assertEquals(View.VISIBLE, second.getVisibility());
    }

    @Test
    public void goldGoodsAreListedByStateAndSwitchedOffSale() {
        signIn("13800000001");
        synchronized (server.state) {
            server.state.table("gold_goods").removeIf(g -> g.get("merchant_id").getAsInt() == 1);
            server.state.table("gold_goods").add(goods(31, "金币咖啡", 1));
            server.state.table("gold_goods").add(goods(32, "金币蛋糕", 2));
        }
        // The menu's exchange entry must start the code exchange screen.
        Activity menu = Robolectric.buildActivity(GoldActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoldActivity.class)).setup().get();
        click(menu, R.id.lv_gold_ex);
        assertEquals(GoldExchangeActivity.class.getName(), nextStarted(menu).getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(GoldGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoldGoodsActivity.class)).setup().get();
        ListView list = screen.findViewById(R.id.goldList);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // This tab filters to goods on sale, leaving the one with isSell 1.
        click(screen, R.id.rl_upsort);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The row view built here is the one the status toggle updates, so the later checks read
        // this same view.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("金币咖啡", text(row, R.id.tv_gold_goodname));
        assertEquals("50金币", text(row, R.id.tv_gold_goodsNum));

        // Switching off sale first asks for confirmation in a dialog.
        row.findViewById(R.id.tv_gold_setstatus).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_comfirm_ok).performClick();
        waitFor(() -> "已下架".equals(text(row, R.id.tv_gold_goodstaus)));
        assertEquals("上架", text(row, R.id.tv_gold_setstatus));
        // The server row now holds isSell 2, off sale.
        assertEquals(2, server.state.find("gold_goods", g -> g.get("id").getAsInt() == 31).get(0)
                .get("isSell").getAsInt());
    }
}
