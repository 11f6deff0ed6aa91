/*
 * Checks the income-by-day list for each income kind, the hourly income of one day, and the
 * new-member lists, all run under Robolectric against the server state inherited from ServerTest.
 * Each test first rewrites merchant 1's rows in server.state while holding its lock, then signs in
 * and builds the activity. It then polls with waitFor until an adapter reaches an expected count,
 * and only then reads rows through the adapter. Load failures are produced by dropping the
 * server's sessions and restoring them before the retry button is clicked.
 */
package com.sellevik.merchant;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.google.gson.JsonObject;
import com.sellevik.merchant.activities.bills.BillDetailActivity;
import com.sellevik.merchant.activities.shouru.DetailDataActivity;
import com.sellevik.merchant.activities.shouru.IncomeDetailActivity;
import com.sellevik.merchant.activities.vip.NewVipActivity;
import com.sellevik.merchant.activities.vip.NewVipDetailActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;
import java.util.Map;

import zrc.widget.ZrcListView;
import stubserver.MerchantState;

/**
 * Income by day for the home tiles' three kinds, a day's income by hour, and new members.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest extends ServerTest {

    /** Gives merchant 1 these income records {type, date, hour, money}. */
    static void putIncome(Object[]... records) {
        // The lock on server.state makes the clear-and-refill one step for any other code that
        // synchronizes on the same object, so no such reader sees merchant 1 with a partial set of
        // records.
        synchronized (server.state) {
            List<JsonObject> table = server.state.table("income_records");
            // Only merchant 1's records are removed; rows of other merchants stay. Each array must
            // hold an Integer, two Strings and a Double in that order, since the casts below throw
            // ClassCastException otherwise: a money written as the int literal 5 autoboxes to
            // Integer and fails, which is why callers write 5.0 or cast with (double).
            table.removeIf(r -> r.get("merchant_id").getAsInt() == 1);
            for (Object[] r : records) {
                JsonObject record = new JsonObject();
                record.addProperty("merchant_id", 1);
                record.addProperty("type", (Integer) r[0]);
                record.addProperty("date", (String) r[1]);
                record.addProperty("hour", (String) r[2]);
                record.addProperty("money", (Double) r[3]);
                table.add(record);
            }
        }
    }

    /** Gives merchant 1 these new members {date, time, from}. */
    static void putMembers(Object[]... members) {
        synchronized (server.state) {
            List<JsonObject> table = server.state.table("vip_members");
            table.removeIf(r -> r.get("merchant_id").getAsInt() == 1);
            for (Object[] m : members) {
                addMember(m);
            }
        }
    }

    /**
     * Appends one member without clearing, so a test can add to a list it has already loaded. The
     * time doubles as user_id and, with colons stripped, as the mobile suffix: time "15:30" gives
     * mobile "139****1530". The third element must be an Integer or its cast throws. The lock is
     * re-entrant, so putMembers can call this while already holding it.
     */
    static void addMember(Object[] m) {
        synchronized (server.state) {
            JsonObject member = new JsonObject();
            member.addProperty("merchant_id", 1);
            member.addProperty("user_id", m[1].toString());
            member.addProperty("mobile", "139****" + m[1].toString().replace(":", ""));
            member.addProperty("date", (String) m[0]);
            member.addProperty("time", (String) m[1]);
            member.addProperty("from", (Integer) m[2]);
            server.state.table("vip_members").add(member);
        }
    }

    /**
     * Looks only at the view's own visibility flag, not at whether a parent hides it; an id not
     * found in the activity makes this throw NullPointerException.
     */
    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Opens the day list as the home tile of this kind does. */
    static DetailDataActivity openKind(int flag) {
        // The flag extra picks the income kind; the tests use 1, 2 and 3, and kind 1 adds up
        // records of types 2 and 3 together, as the 34.00 total in the failure test shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailDataActivity.class)
                .putExtra("flag", flag);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be looked up at once.
        return Robolectric.buildActivity(DetailDataActivity.class, intent).setup().get();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static View row(ListView list, int position) {
        // Passing a null convertView makes the adapter build a fresh row view, so rows can be read
        // even when the list never laid them out; the returned view is not attached to the list.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Synthesizes a drag from y=300 to y=100 over 900 ms (down, two moves, up), pushing the list
     * content upward as a finger would; the tests expect this gesture to make the list ask for its
     * next page.
     */
    static void swipeUp(ListView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    /**
     * getChildAt counts laid-out children from the first visible one, so position matches the
     * adapter position only while the list's first row is shown; the id argument just repeats the
     * position. Returns the next started intent via nextStarted.
     */
    static Intent clickRow(Activity activity, ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
        return nextStarted(activity);
    }

    @Test
    public void incomeByDayPagesSwitchesKindAndOpensADaysOrdersOrHours() {
        // Twelve kind-2 records, one per day, whose money equals the day number, plus two kind-3
        // records on the third day. Kind 2 therefore totals 1+2+...+12 = 78, and kind 3 totals 7.5
        // + 5.0 = 12.50 on a single day.
        Object[][] records = new Object[14][];
        for (int day = 1; day <= 12; day++) {
            records[day - 1] = new Object[] {2, String.format("2024-06-%02d", day), "10:00", (double) day};
        }
        records[12] = new Object[] {3, "2024-06-03", "20:00", 7.5};
        records[13] = new Object[] {3, "2024-06-03", "09:00", 5.0};
        putIncome(records);
        signIn("13800000001");

        DetailDataActivity days = openKind(2);
        ListView list = days.findViewById(R.id.dataList);
        // Eleven rows is the summary row plus a first page of 10 days; row 1 is the twelfth day,
        // so days are listed newest first.
        waitFor(() -> list.getAdapter().getCount() == 11);
        assertEquals("累计营业收入(元)", text(row(list, 0), R.id.text_income_title));
        assertEquals("78.00", text(row(list, 0), R.id.total_value));
        assertEquals("2024-06-12", text(row(list, 1), R.id.date));
        assertEquals("12.00", text(row(list, 1), R.id.value));
        swipeUp(list);
        // After the swipe all 12 days are loaded, 13 rows with the summary, and row 12 is the
        // oldest day.
        waitFor(() -> list.getAdapter().getCount() == 13);
        assertEquals("2024-06-01", text(row(list, 12), R.id.date));
        // A day row of kind 2 opens the bill list for that day, passing the date as the "time"
        // extra.
        Intent orders = clickRow(days, list, 1);
        assertEquals(BillDetailActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("2024-06-12", orders.getStringExtra("time"));

        // layout_center opens the kind picker popup; position 2 in it selects kind 3, as the flag
        // 3 in the later hour intent confirms. Two rows is the summary plus the single day with
        // kind-3 income.
        click(days, R.id.layout_center);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView kinds = popup.getContentView().findViewById(R.id.select_type_list);
        kinds.performItemClick(null, 2, 2);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("累计店外收益(元)", text(row(list, 0), R.id.text_income_title));
        assertEquals("12.50", text(row(list, 0), R.id.total_value));
        // For kind 3 a day row opens the hourly detail instead, carrying the flag and date extras.
        Intent hours = clickRow(days, list, 1);
        assertEquals(3, hours.getIntExtra("flag", 0));
        assertEquals("2024-06-03", hours.getStringExtra("date"));

        IncomeDetailActivity detail = Robolectric.buildActivity(IncomeDetailActivity.class, hours).setup().get();
        ListView hourList = detail.findViewById(R.id.listview);
        // Row 0 is 09:00 though the 20:00 record was stored first, so hours are not shown in
        // storage order; the header renders the date in Chinese year, month and day form.
        waitFor(() -> hourList.getAdapter().getCount() == 2);
        assertEquals("2024年6月03日", text(detail.getWindow().getDecorView(), R.id.txt_date));
        assertEquals("09:00", text(row(hourList, 0), R.id.date));
        assertEquals("5.00", text(row(hourList, 0), R.id.money));

        // Forty-nine hour records replace the earlier kind-3 data; with pages of 24 the list grows
        // to 24, 48 and finally 49, the last page holding a single row.
        Object[][] manyHours = new Object[49][];
        for (int i = 0; i < 49; i++) {
            manyHours[i] = new Object[] {3, "2024-06-03", String.format("10:%02d", i), 1.0};
        }
        putIncome(manyHours);
        IncomeDetailActivity paged = Robolectric.buildActivity(IncomeDetailActivity.class, hours).setup().get();
        ZrcListView pages = paged.findViewById(R.id.listview);
        waitFor(() -> pages.getAdapter().getCount() == 24);
        OrdersTest.loadMore(pages);
        waitFor(() -> pages.getAdapter().getCount() == 48);
        OrdersTest.loadMore(pages);
        waitFor(() -> pages.getAdapter().getCount() == 49);

        // A third screen loads its first page, then sessions are dropped so the next-page request
        // fails and the failure layout shows. After restoring sessions, retry brings back the date
        // header, and one more page gives 48 rows, which fits the retry reloading from the first
        // page.
        IncomeDetailActivity failed = Robolectric.buildActivity(IncomeDetailActivity.class, hours).setup().get();
        ZrcListView failedPages = failed.findViewById(R.id.listview);
        waitFor(() -> failedPages.getAdapter().getCount() == 24);
        Map<String, MerchantState.Account> sessions = dropSessions();
        OrdersTest.loadMore(failedPages);
        waitFor(() -> shown(failed, R.id.layout_failure));
        restoreSessions(sessions);
        click(failed, R.id.btn_refresh_upload);
        waitFor(() -> shown(failed, R.id.txt_date));
        OrdersTest.loadMore(failedPages);
        waitFor(() -> failedPages.getAdapter().getCount() == 48);
    }

    @Test
    public void emptyKindsAndDaysShowTheirNoDataViews() {
        // Only kind-2 income exists, so kind 3 has no days and shows its no-data view and text.
        putIncome(new Object[] {2, "2024-06-05", "10:00", 30.0});
        signIn("13800000001");
        DetailDataActivity days = openKind(3);
        waitFor(() -> shown(days, R.id.lv_no_data));
        assertEquals("还没有店外收益，要加油噢！", text(days.getWindow().getDecorView(), R.id.tv_no_data));

        // The hourly detail for kind 3 on a day that has only kind-2 income also shows its no-data
        // view, with the list itself hidden.
        Intent intent = new Intent(days, IncomeDetailActivity.class).putExtra("flag", 3).putExtra("date", "2024-06-05");
        IncomeDetailActivity detail = Robolectric.buildActivity(IncomeDetailActivity.class, intent).setup().get();
        waitFor(() -> shown(detail, R.id.lv_no_data));
        assertEquals(View.GONE, detail.findViewById(R.id.listview).getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheFailureViewAndRetryLoadsAgain() {
        putIncome(new Object[] {2, "2024-06-05", "10:00", 30.0}, new Object[] {3, "2024-06-05", "11:00", 4.0});
        signIn("13800000001");
        // Sessions are dropped before the screen opens, so its first load fails; after restoring
        // them the retry loads normally. Kind 1 then shows one day row plus the summary, totalling
        // 30 + 4 = 34.00, and the failure layout is hidden again.
        Map<String, MerchantState.Account> sessions = dropSessions();
        DetailDataActivity days = openKind(1);
        waitFor(() -> shown(days, R.id.layout_failure));
        restoreSessions(sessions);
        click(days, R.id.btn_refresh_upload);
        ListView list = days.findViewById(R.id.dataList);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("34.00", text(row(list, 0), R.id.total_value));
        assertEquals(View.GONE, days.findViewById(R.id.layout_failure).getVisibility());
    }

    @Test
    public void newMembersByDayRefreshAndOpenADaysMembers() {
        // Three members on two days: three rows is the summary plus two days, the total reads 3,
        // and row 1 is the newer day with two members.
        putMembers(new Object[] {"2024-06-01", "09:00", 1}, new Object[] {"2024-06-02", "10:00", 1},
                new Object[] {"2024-06-02", "15:30", 2});
        signIn("13800000001");
        NewVipActivity vips = Robolectric.buildActivity(NewVipActivity.class).setup().get();
        ListView list = vips.findViewById(R.id.dataList);
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("3", text(row(list, 0), R.id.total_value));
        assertEquals("2024-06-02", text(row(list, 1), R.id.date));
        assertEquals("2人", text(row(list, 1), R.id.value));

        // A fourth member on a new day is added after the list has loaded; the refresh below must
        // pick it up, giving four rows and a total of 4.
        addMember(new Object[] {"2024-06-03", "08:00", 3});
        // What the frame does when the user pulls it down far enough (its scroll animation
        // never ends under the paused looper).
        PtrFrameLayout frame = vips.findViewById(R.id.ptr_frame);
        ((PtrHandler) ReflectionHelpers.getField(frame, "mPtrHandler")).onRefreshBegin(frame);
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("4", text(row(list, 0), R.id.total_value));

        // Rows are now summary, newest day, the two-member day and the oldest day, so row 2 opens
        // the two-member day; the count travels as a String extra.
        Intent day = clickRow(vips, list, 2);
        assertEquals("2024-06-02", day.getStringExtra("date"));
        assertEquals("2", day.getStringExtra("count"));
        NewVipDetailActivity members = Robolectric.buildActivity(NewVipDetailActivity.class, day).setup().get();
        ListView memberList = members.findViewById(R.id.listview);
        waitFor(() -> memberList.getAdapter().getCount() == 2);
        View decor = members.getWindow().getDecorView();
        assertEquals("2024年6月02日", text(decor, R.id.txt_date));
        assertEquals("2人", text(decor, R.id.txt_count));
        // Row 0 is the 15:30 member though the 10:00 member of that day was stored first, so the
        // latest joiner comes first. Its mobile follows addMember's time rule, and its from value
        // 2 appears as the source text asserted below.
        View latest = row(memberList, 0);
        assertEquals("15:30", text(latest, R.id.tv_time));
        assertEquals("139****1530", text(latest, R.id.tv_number));
        assertEquals("邀请码注册", text(latest, R.id.tv_from));
        assertEquals(View.GONE, members.findViewById(R.id.layout_no_network).getVisibility());
    }

    @Test
    public void noNewMembersShowsTheNoDataText() {
        // With no arrays putMembers only clears merchant 1's members, so the list has nothing to
        // show but its no-data text.
        putMembers();
        signIn("13800000001");
        NewVipActivity vips = Robolectric.buildActivity(NewVipActivity.class).setup().get();
        waitFor(() -> shown(vips, R.id.lv_no_data));
        assertEquals("还没有新增会员噢", text(vips.getWindow().getDecorView(), R.id.tv_no_data));
    }
}
