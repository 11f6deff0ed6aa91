/*
 * Robolectric tests drive the merchant app's order, appointment, bill, settlement and spare
 * screens against the test server that ServerTest provides. Each test seeds merchant 1's rows in
 * the server's JSON tables with put, signs in, and opens screens with start. It then polls with
 * waitFor until the list adapters, views or toasts reach the expected state, and asserts on
 * adapter items, shown text, started intents and the records the server stored. The server state
 * is shared with the screens' requests, so every read or write of it locks server.state. offline
 * changes the app-wide connectivity shadow for the rest of a test.
 */
package com.sellevik.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellevik.merchant.activities.*;
import com.sellevik.merchant.activities.appointment.*;
import com.sellevik.merchant.activities.bills.*;
import com.sellevik.merchant.activities.home.*;
import com.sellevik.merchant.activities.me.BaseListActivity;
import com.sellevik.merchant.bean.AppointmentEntity;
import com.sellevik.merchant.bean.BillBean;
import com.sellevik.merchant.bean.OrderVO;
import com.sellevik.merchant.widgets.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import zrc.widget.ZrcListView;

/** Orders, their editing, history and search, appointments, bills by day, and their lists' states. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends ServerTest {

    /** Replaces merchant 1's records of the table with these (lenient JSON). */
    static void put(String table, String... records) {
        // Removal and re-adding happen under one lock on server.state, so other code that
        // synchronizes on it never sees the table half rewritten.
        synchronized (server.state) {
            // Only merchant 1's rows are dropped; other merchants' rows stay. Every row in the
            // table needs a merchant_id, because Gson's get returns null for a missing member and
            // getAsInt then throws.
            server.state.table(table).removeIf(r -> r.get("merchant_id").getAsInt() == 1);
            for (String record : records) {
                // JsonParser.parseString is lenient, so the helpers' unquoted keys and
                // single-quoted strings parse. Each record must be a JSON object. Called with no
                // records, put only empties merchant 1's part of the table, which the empty-state
                // tests rely on.
                server.state.table(table).add(JsonParser.parseString(record).getAsJsonObject());
            }
        }
    }

    static JsonObject record(String table, String field, String value) {
        synchronized (server.state) {
            return server.state.find(table, r -> r.has(field) && r.get(field).getAsString().equals(value)).get(0);
        }
    }

    /**
     * The number fills both order_id and orderNumber, and the minute fills both time fields, so a
     * larger minute is a later order in the same hour. %4$02d pads the minute, so 5 gives "10:05".
     * Both sub-orders give 2×20 + 1×3 = 43, which matches price and totalFee.
     */
    static String order(String number, int status, String mobile, int minute) {
        return String.format("{merchant_id:1,order_id:'%1$s',orderNumber:'%1$s',status:%2$d,mobileNumber:'%3$s',"
                + "createTime:'2026-12-14 10:%4$02d',create_time:'2026-12-14 10:%4$02d:00',price:43,totalFee:43,"
                + "subOrders:[{productId:11,productName:'鸡丁',productNumber:2,price:20},"
                + "{productId:12,productName:'米饭',productNumber:1,price:3}]}", number, status, mobile, minute);
    }

    /**
     * The mobile number is "1390000" plus the id padded to four digits: id 13 gives 13900000013,
     * which the dial test expects. The day picks the December booking date, so a larger day is a
     * later booking.
     */
    static String appointment(int id, int status, String name, int day) {
        return String.format("{id:%d,merchant_id:1,name:'%s',gender:1,mobile:'1390000%04d',"
                + "bookin_time:'2026-12-%02d 18:00',adult_number:4,status:%d}", id, name, id, day, status);
    }

    /**
     * setup() takes the activity through create, start and resume. Idling the main looper then
     * runs whatever the screen posted on startup before the test continues. Replies from the
     * server may still arrive later, which is why the tests poll with waitFor.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static int count(ListView list) {
        return list.getAdapter().getCount();
    }

    /**
     * The unchecked cast lets callers pick T with a witness such as this.<OrderVO>item. A wrong
     * type only fails with ClassCastException where the value is used.
     */
    @SuppressWarnings("unchecked")
    static <T> T item(ListView list, int position) {
        return (T) list.getAdapter().getItem(position);
    }

    /** What the list does when the user scrolls to its end. */
    static void loadMore(ZrcListView list) {
        // Calls the list's startLoadingMore by name through reflection, so a renamed method only
        // fails when the test runs.
        ReflectionHelpers.callInstanceMethod(list, "startLoadingMore");
    }

    static String text(View view, int id) {
        // The view must hold a TextView with this id; otherwise findViewById returns null and the
        // cast or getText throws.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Searches the whole decor view, so ids in the window's title area are found as well as
        // those in the content.
        return text(activity.getWindow().getDecorView(), id);
    }

    static boolean shown(Activity activity, int id) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE are both reported as hidden.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void currentOrdersLoadRefreshLoadMoreAndOpenTheirDetail() {
        signIn("13800000001");
        // List.of is immutable, so it is copied into an ArrayList before the 17 current orders are
        // appended.
        List<String> orders = new ArrayList<String>(List.of(order("H1", 4, "13900002000", 40)));
        for (int i = 1; i <= 17; i++) {
            // The seed holds one finished order (status 4) and 17 unpaid orders D1..D17, with
            // minute i and mobile "139000010" + (10 + i). D17 is the newest and carries mobile
            // 13900001027.
            orders.add(order("D" + i, 1, "139000010" + (10 + i), i));
        }
        put("orders", orders.toArray(new String[0]));
        OrderActivity screen = start(OrderActivity.class, null);
        ZrcListView list = screen.findViewById(R.id.dataList);
        // A first page of 15 rows that starts with D17 shows the list pages by 15, newest first.
        // Loading more reaches 17 rather than 18, so the status-4 order H1 stays off this list.
        waitFor(() -> count(list) == 15);
        assertEquals("13900001027", this.<OrderVO>item(list, 0).getMobileNumber());
        loadMore(list);
        waitFor(() -> count(list) == 17);

        // Adds to the table directly instead of calling put, so the 18 seeded rows stay and D30
        // (minute 30) becomes the newest unpaid order.
        synchronized (server.state) {
            server.state.table("orders").add(JsonParser.parseString(order("D30", 1, "13900003000", 30)).getAsJsonObject());
        }
        list.refresh();
        // A refresh goes back to the first page: D30 now heads it and the count drops from 17 to
        // 15.
        waitFor(() -> "D30".equals(this.<OrderVO>item(list, 0).getOrderNumber()));
        assertEquals(15, count(list));
        list.performItemClick(null, 0, 0);
        Intent detail = nextStarted(screen);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("D30", ((OrderVO) detail.getSerializableExtra("orderVO")).getOrderNumber());
    }

    @Test
    public void editingAnOrdersItemsSavesThemAndTheListShowsTheNewTotal() {
        signIn("13800000001");
        put("orders", order("D1", 1, "13900000001", 0));
        ActivityController<OrderActivity> orders = Robolectric.buildActivity(OrderActivity.class).setup();
        ZrcListView list = orders.get().findViewById(R.id.dataList);
        waitFor(() -> count(list) == 1);
        list.performItemClick(null, 0, 0);
        OrderDetailActivity detail = start(OrderDetailActivity.class, nextStarted(orders.get()));
        waitFor(() -> shown(detail, R.id.root_view));
        // Two items costing 2×20 + 3 give the detail's count of 2 and a total of 43.0.
        assertEquals("菜单详情（2） 43.0元", text(detail, R.id.text_sub_item_count)
                + " " + text(detail, R.id.text_order_total_fee));

        click(detail, R.id.btn_edit_order);
        ShadowActivity.IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();
        EditOrderActivity editor = start(EditOrderActivity.class, edit.intent);
        ListView items = editor.findViewById(R.id.order_items_list);
        // getView with a null convertView inflates a fresh row. Its buttons act on the adapter's
        // data: chicken goes from 2 to 3, and rice goes from 1 to 0 and is removed.
        items.getAdapter().getView(0, null, items).findViewById(R.id.btn_add_num).performClick();
        items.getAdapter().getView(1, null, items).findViewById(R.id.btn_delete_num).performClick();
        click(editor, R.id.btn_finish);
        waitFor(editor::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = record("orders", "orderNumber", "D1");
        // The saved order keeps only the chicken row, now with 3 portions, and its price is 3×20 =
        // 60.0.
        assertEquals("60.0 [{\"productId\":11,\"productName\":\"鸡丁\",\"productNumber\":3,\"price\":20}]",
                saved.get("price") + " " + saved.get("subOrders"));

        shadowOf(detail).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals("60.0元", text(detail, R.id.text_order_total_fee));
        orders.pause().resume();
        assertEquals(60f, this.<OrderVO>item(list, 0).getTotalFee(), 0);
    }

    @Test
    public void editRulesKeepOneItemAndOnlyUnpaidOrdersChange() {
        signIn("13800000001");
        // Setting chicken to 0 portions makes the single rice the order's last portion.
        put("orders", order("D1", 1, "13900000001", 0).replace("productNumber:2", "productNumber:0"));
        OrderVO vo = new OrderVO();
        vo.setOrderNumber("D1");
        // The OrderVO carries only the order number, so the detail screen must load the rest of
        // the order from the server before root_view is shown.
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra("orderVO", vo));
        waitFor(() -> shown(detail, R.id.root_view));
        click(detail, R.id.btn_edit_order);
        EditOrderActivity editor = start(EditOrderActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent);
        ListView items = editor.findViewById(R.id.order_items_list);
        View rice = items.getAdapter().getView(1, null, items);
        rice.findViewById(R.id.btn_delete_num).performClick();
        // Reducing the last portion is refused with a toast, and the row keeps showing 1.
        assertEquals("最后一份不可再减 1份", ShadowToast.getTextOfLatestToast() + " " + text(rice, R.id.item_num));

        synchronized (server.state) {
            // The order is marked status 4 on the server after the editor has opened. The save is
            // then rejected with the server's message, and the editor stays open.
            record("orders", "orderNumber", "D1").addProperty("status", 4);
        }
        click(editor, R.id.btn_finish);
        waitFor(() -> "保存失败:只有未支付订单才能修改".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(editor.isFinishing());
        // A new detail screen opened with the same intent reads status 4 and refuses to open the
        // editor at all.
        OrderDetailActivity paid = start(OrderDetailActivity.class, detail.getIntent());
        waitFor(() -> shown(paid, R.id.root_view));
        click(paid, R.id.btn_edit_order);
        assertEquals("只有未支付订单才能编辑", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderHistoryListsFinishedOrdersAndItsSearchFindsThemByMobile() {
        signIn("13800000001");
        // H1 and H2 are finished (status 4) and C1 is unpaid. C1's mobile also contains "1111",
        // which lets the search show that it is limited by status.
        put("orders", order("H1", 4, "13911112222", 1), order("H2", 4, "13900003333", 2),
                order("C1", 1, "13911114444", 3));
        HistoryOrderActivity history = start(HistoryOrderActivity.class, null);
        ZrcListView list = history.findViewById(R.id.dataList);
        waitFor(() -> count(list) == 2);
        // Only the two finished orders are listed, and H2 (minute 2) comes before H1.
        assertEquals("H2", this.<OrderVO>item(list, 0).getOrderNumber());

        click(history, R.id.btn_search);
        Intent next = nextStarted(history);
        // The history screen passes status 4 to the search, so "1111" finds H1 and not C1.
        assertEquals(4, next.getIntExtra("status", 0));
        SearchOrderActivity search = start(SearchOrderActivity.class, next);
        ZrcListView results = search.findViewById(R.id.dataList);
        type(search, R.id.edit_search, "1111");
        waitFor(() -> count(results) == 1);
        assertEquals("H1", this.<OrderVO>item(results, 0).getOrderNumber());
        type(search, R.id.edit_search, "5555");
        // When nothing matches, the tip is shown and the list is hidden.
        waitFor(() -> shown(search, R.id.tip_text) && !shown(search, R.id.dataList));
    }

    @Test
    public void appointmentsFilterRefreshLoadMoreShowTheSwitchAndOfferACall() {
        signIn("13800000001");
        String[] rows = new String[12];
        for (int i = 1; i <= 12; i++) {
            // Ids divisible by 3 (3, 6, 9, 12) get status 4 and the rest get status 1. The day
            // equals the id, so 客人12 is booked latest.
            rows[i - 1] = appointment(i, i % 3 == 0 ? 4 : 1, "客人" + i, i);
        }
        put("orders_appointments", rows);
        put("settings", "{merchant_id:1,switch:0,dishes:1}");
        YuYueActivity screen = start(YuYueActivity.class, null);
        ZrcListView list = screen.findViewById(R.id.yuyueList);
        // Appointments page by 10. With switch 0 in the settings, tv_is_fuction is shown and "0"
        // is stored under the reserve101 preference.
        waitFor(() -> count(list) == 10 && shown(screen, R.id.tv_is_fuction));
        assertEquals("0", AppUtils.getStringPref(screen, "reserve101", ""));
        loadMore(list);
        waitFor(() -> count(list) == 12);

        click(screen, R.id.tv_right);
        ListView filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.select_type_list);
        // Filter entry 3 leaves the four status-4 appointments, with 客人12 (day 12) first.
        filter.performItemClick(null, 3, 3);
        waitFor(() -> count(list) == 4);
        assertEquals("客人12 4", this.<AppointmentEntity>item(list, 0).getName() + " "
                + this.<AppointmentEntity>item(list, 3).getStatus());

        put("orders_appointments", appointment(13, 4, "客人13", 20), appointment(14, 4, "客人14", 19)
                .replace("name:'客人14',", ""));
        list.refresh();
        waitFor(() -> count(list) == 2);
        assertEquals("", text(list.getAdapter().getView(1, null, list), R.id.name));
        list.getAdapter().getView(0, null, list).findViewById(R.id.phone_container).performClick();
        Intent call = nextStarted(screen);
        // The phone area of row 0 (id 13, day 20) opens the dialer with that row's mobile number.
        assertEquals(Intent.ACTION_DIAL + " tel:13900000013", call.getAction() + " " + call.getDataString());

        String[] pages = new String[21];
        for (int i = 1; i <= 21; i++) {
            // 21 appointments page as 10, 20, then 21 after two loads, so a short last page is
            // appended.
            pages[i - 1] = appointment(20 + i, 4, "客人" + (20 + i), i);
        }
        put("orders_appointments", pages);
        list.refresh();
        waitFor(() -> count(list) == 10);
        loadMore(list);
        waitFor(() -> count(list) == 20);
        loadMore(list);
        waitFor(() -> count(list) == 21);
    }

    @Test
    public void appointmentSearchFindsByNameAndARefusalChangesTheAppointmentAndItsRow() {
        signIn("13800000001");
        put("orders_appointments", appointment(1, 1, "陈先生", 16), appointment(2, 3, "刘女士", 15));
        // Status -1 is passed to the appointment search, and "陈" then matches only 陈先生.
        SearchAppointmentActivity search = start(SearchAppointmentActivity.class, new Intent().putExtra("status", -1));
        ZrcListView results = search.findViewById(R.id.dataList);
        type(search, R.id.edit_search, "陈");
        waitFor(() -> count(results) == 1);
        assertEquals("13900000001", this.<AppointmentEntity>item(results, 0).getMobile());

        YuYueActivity screen = start(YuYueActivity.class, null);
        ZrcListView list = screen.findViewById(R.id.yuyueList);
        waitFor(() -> count(list) == 2);
        list.getAdapter().getView(1, null, list).findViewById(R.id.btn_status).performClick();
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_status).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1, opened.requestCode);
        Intent refuse = opened.intent;
        YuYueRefuseReasonActivity reason = start(YuYueRefuseReasonActivity.class, refuse);
        click(reason, R.id.btn_finish);
        // Finishing without a chosen reason only toasts, and nothing is sent.
        assertEquals("没有选择拒绝理由", ShadowToast.getTextOfLatestToast());
        click(reason, R.id.rbt_rejeect_one);
        click(reason, R.id.btn_finish);
        waitFor(reason::isFinishing);
        JsonObject refused = record("orders_appointments", "id", "1");
        // The first reason sets the appointment to status 4 with refuse_reason 已约满.
        assertEquals("4 已约满", refused.get("status") + " " + refused.get("refuse_reason").getAsString());
        // Handing the result back to the list relabels row 0's status button as 已拒绝, without a
        // reload.
        shadowOf(screen).receiveResult(refuse, Activity.RESULT_OK, shadowOf(reason).getResultIntent());
        assertEquals("已拒绝", text(list.getAdapter().getView(0, null, list), R.id.btn_status));

        YuYueRefuseReasonActivity again = start(YuYueRefuseReasonActivity.class, refuse);
        click(again, R.id.rbt_rejeect_two);
        click(again, R.id.btn_finish);
        // A second refusal of the same appointment is rejected by the server, and the reason
        // screen stays open.
        waitFor(() -> "处理失败该预约已处理".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());

        String[] matches = new String[41];
        for (int i = 1; i <= 41; i++) {
            // i % 28 + 1 keeps the 41 booking days between 1 and 28, so every date is valid.
            matches[i - 1] = appointment(100 + i, 1, "王客" + i, i % 28 + 1);
        }
        put("orders_appointments", matches);
        SearchAppointmentActivity paged = start(SearchAppointmentActivity.class, new Intent().putExtra("status", -1));
        ZrcListView pages = paged.findViewById(R.id.dataList);
        type(paged, R.id.edit_search, "王客");
        waitFor(() -> count(pages) == 20);
        // After failNextPageThenRefresh, loading more must still page to 40 and then 41 by pages
        // of 20.
        failNextPageThenRefresh(pages);
        loadMore(pages);
        waitFor(() -> count(pages) == 40);
        loadMore(pages);
        waitFor(() -> count(pages) == 41);
    }

    @Test
    public void billsByDayPageAndADayListsItsPaymentsWithTheirTotal() {
        signIn("13800000001");
        String[] payments = new String[23];
        for (int i = 1; i <= 12; i++) {
            payments[i - 1] = String.format("{merchant_id:1,order_id:'P%d',order_type:1,amount:10,pay_amount:10,"
                    + "pay_time:'2026-12-14 10:%02d:00',pay_type_name:'微信支付',user_mobile:'13900000001'}", i, i);
        }
        for (int i = 1; i <= 11; i++) {
            // Eleven payments of 5 fall on separate November days and fill indexes 12..22; index
            // 11 holds P12. That gives 12 days, which page as 10 and then 12.
            payments[11 + i] = String.format("{merchant_id:1,pay_amount:5,pay_time:'2026-11-%02d 09:00:00'}", i);
        }
        put("orders_payments", payments);
        BillActivity bills = start(BillActivity.class, null);
        ZrcListView days = bills.findViewById(R.id.dataList);
        waitFor(() -> count(days) == 10);
        BillBean today = item(days, 0);
        assertEquals("2026-12-14 12 120.0", today.getDate() + " " + today.getOrder_count() + " " + today.getMoney());
        loadMore(days);
        waitFor(() -> count(days) == 12);
        loadMore(days);
        // A load past the last day toasts 只有这么多了 instead of adding rows.
        waitFor(() -> "只有这么多了".equals(ShadowToast.getTextOfLatestToast()));

        days.performItemClick(null, 0, 0);
        Intent next = nextStarted(bills);
        // A day row passes its date as the time extra. The detail screen then pages that day's 12
        // payments by 10 and shows 单数12.
        assertEquals("2026-12-14", next.getStringExtra("time"));
        BillDetailActivity detail = start(BillDetailActivity.class, next);
        ZrcListView list = detail.findViewById(R.id.dataList);
        waitFor(() -> count(list) == 10);
        assertEquals("单数12", text(detail, R.id.bill_detail_number));
        loadMore(list);
        waitFor(() -> count(list) == 12);

        BillDetailActivity emptyDay = start(BillDetailActivity.class, new Intent().putExtra("time", "2026-12-13"));
        // A day with no payments shows the no-data tip, while a second screen for the same day
        // still loads its first page of 10.
        BillDetailActivity sameDay = start(BillDetailActivity.class, next);
        waitFor(() -> shown(emptyDay, R.id.text_no_data_tip) && count((ListView) sameDay.findViewById(R.id.dataList)) == 10);
    }

    @Test
    public void listsShowTheirEmptyAndNoNetworkStates() {
        signIn("13800000001");
        put("orders");
        put("orders_appointments");
        put("orders_payments");
        Intent day = new Intent().putExtra("time", "2026-12-14");
        OrderActivity orders = start(OrderActivity.class, null);
        YuYueActivity appointments = start(YuYueActivity.class, null);
        SearchAppointmentActivity search = start(SearchAppointmentActivity.class, new Intent().putExtra("status", -1));
        type(search, R.id.edit_search, "陈");
        BillActivity bills = start(BillActivity.class, null);
        BillDetailActivity detail = start(BillDetailActivity.class, day);
        waitFor(() -> shown(orders, R.id.text_no_data_tip) && shown(appointments, R.id.text_no_data_tip)
                && shown(search, R.id.tip_text) && shown(bills, R.id.lv_no_data) && shown(detail, R.id.text_no_data_tip));
        assertFalse(shown(orders, R.id.dataList) || shown(appointments, R.id.yuyueList) || shown(detail, R.id.dataList));
        // The bill list uses its own empty view and text, lv_no_data and tv_no_data, unlike the
        // other screens.
        assertEquals("还没有交易订单，要加油噢！", text(bills, R.id.tv_no_data));

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        offline();
        Activity[] screens = {start(OrderActivity.class, null), start(YuYueActivity.class, null),
                start(BillActivity.class, null), start(BillDetailActivity.class, day)};
        for (Activity screen : screens) {
            assertTrue(screen.getClass().getSimpleName(), shown(screen, R.id.layout_no_network));
        }
        SearchAppointmentActivity offlineSearch = start(SearchAppointmentActivity.class,
                new Intent().putExtra("status", -1));
        type(offlineSearch, R.id.edit_search, "陈");
        assertTrue(shown(offlineSearch, R.id.tip_text) && !shown(offlineSearch, R.id.dataList));
        // screens[2] is the bill list. Retrying while offline only toasts 检查网络; after
        // reconnecting, the retry loads and shows the empty view.
        click(screens[2], R.id.tv_refresh_upload);
        assertEquals("检查网络", ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(connected);
        click(screens[2], R.id.tv_refresh_upload);
        waitFor(() -> shown(screens[2], R.id.lv_no_data));
    }

    @Test
    public void screensNothingOpensAreRegisteredAndDoWhatTheirCodeDoes() {
        Context app = RuntimeEnvironment.getApplication();
        for (Class<?> type : new Class<?>[] {SlidrActivity.class, MessageActivity.class, HistoryActivity.class,
                BaseListActivity.class}) {
            // A non-null result from resolveActivity means each class is declared as an activity
            // of the app.
            assertTrue(app.getPackageManager().resolveActivity(new Intent(app, type), 0) != null);
        }
        MessageActivity message = start(MessageActivity.class, null);
        assertEquals(0, ((ViewGroup) message.findViewById(android.R.id.content)).getChildCount());

        BaseListActivity list = start(BaseListActivity.class, null);
        assertEquals("title", ((TextView) list.findViewById(R.id.label_title)).getText().toString());
        click(list, R.id.btn_top_left);
        assertTrue(list.isFinishing());

        SlidrActivity slidr = start(SlidrActivity.class, null);
        int[][] swipe = {{MotionEvent.ACTION_DOWN, 2}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_MOVE, 250},
                {MotionEvent.ACTION_UP, 250}};
        for (int i = 0; i < swipe.length; i++) {
            slidr.getWindow().getDecorView().dispatchTouchEvent(
                    MotionEvent.obtain(0, 20 * i, swipe[i][0], swipe[i][1], 200, 0));
        }
        // Idling for a second lets the slide-out finish before the activity is checked for
        // finishing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(slidr.isFinishing());
    }

    static String settlement(int day) {
        // The id is 200 + day, the type alternates between 2 and 1, and the money is 100 + day
        // plus .5. Day 17 gives 117.5, shown as 117.50元 on 2026-11-17.
        return String.format("{settlement_id:%d,merchant_id:1,type:%d,money:%d.5,date:'2026-11-%02d',"
                + "user_name:'张老板',status:3,mer_bank_id:1}", 200 + day, day % 2 + 1, 100 + day, day);
    }

    @Test
    public void settlementHistoryPagesTheSettlementsAndShowsItsEmptyAndNoNetworkStates() {
        signIn("13800000001");
        String[] settlements = new String[17];
        for (int i = 1; i <= 17; i++) {
            settlements[i - 1] = settlement(i);
        }
        put("cash_settlements", settlements);
        HistoryActivity<?> history = start(HistoryActivity.class, null);
        ZrcListView list = history.findViewById(R.id.crash_List);
        // The 17 settlements page by 15, with the latest date first, and the last row after
        // loading more is 2026-11-01.
        waitFor(() -> count(list) == 15);
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("117.50元 2026-11-17", text(newest, R.id.tv_item_crash_money) + " "
                + text(newest, R.id.tv_item_crash_time));
        loadMore(list);
        waitFor(() -> count(list) == 17);
        assertEquals("2026-11-01", text(list.getAdapter().getView(16, null, list), R.id.tv_item_crash_time));

        put("cash_settlements");
        HistoryActivity<?> empty = start(HistoryActivity.class, null);
        waitFor(() -> shown(empty, R.id.text_no_data_tip));
        assertFalse(shown(empty, R.id.crash_List));

        offline();
        HistoryActivity<?> offline = start(HistoryActivity.class, null);
        // Offline, the settlement history shows the no-network layout instead of its list, and its
        // retry only toasts.
        assertTrue(shown(offline, R.id.layout_no_network) && !shown(offline, R.id.crash_List));
        click(offline, R.id.tv_refresh_upload);
        assertEquals("检查网络", ShadowToast.getTextOfLatestToast());
    }
}
