/*
 * Robolectric tests that build each main tab's activity directly and check it against the server
 * state shared through ServerTest. A test writes rows into server.state under its lock, signs in
 * an account, and builds the tab with openTab. It then polls until server data reaches the views,
 * clicks entries, and reads which activity class was started next. staffMe rewrites an account's
 * rights list before signing in and opening the me tab, so that tab is built for the account as
 * just changed.
 */
package com.sellevik.merchant;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.google.gson.JsonObject;
import com.sellevik.merchant.activities.OrderActivity;
import com.sellevik.merchant.activities.YuYueActivity;
import com.sellevik.merchant.activities.mainpage.BusinessActivity;
import com.sellevik.merchant.activities.mainpage.HomePageAcitity;
import com.sellevik.merchant.activities.mainpage.MeActivity;
import com.sellevik.merchant.activities.mainpage.MessagesListActivity;
import com.sellevik.merchant.activities.me.QCodePayParamActivity;
import com.sellevik.merchant.activities.me.drawcrash.CashActivity;
import com.sellevik.merchant.activities.shouru.DetailDataActivity;
import com.sellevik.merchant.util.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen's tabs: home, business and me.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ServerTest {

    /** Starts one of the main screen's tabs on its own (MainTabsTest runs them in their host). */
    private static <T extends Activity> T openTab(Class<T> tab) {
        // setup() runs the activity through create, start and resume, so its views exist and its
        // loading has begun before callers look them up. Every call builds a new instance.
        return Robolectric.buildActivity(tab).setup().get();
    }

    /** The me tab of staff member 13800000003 holding only the given rights. */
    private static MeActivity staffMe(String... rights) {
        // The list replaces all of the account's rights, so staffMe("TX") leaves that account with
        // exactly one right. The change stays in the shared state for the rest of the test.
        synchronized (server.state) {
            server.state.account("13800000003").rights = Arrays.asList(rights);
        }
        signIn("13800000003");
        return openTab(MeActivity.class);
    }

    private static String text(Activity activity, int id) {
        // Reads the text as it is at this moment, which is why callers poll it inside waitFor
        // until the data arrives. Throws ClassCastException if the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String clickAndFollow(Activity activity, int id) {
        // The click must come before the read, because the result is the class name of the next
        // intent waiting in the started-activity queue.
        click(activity, id);
        return nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void homeShowsTodaysFiguresTheUnreadBadgeAndOpensItsScreens() {
        // Adds a day_income row for merchant 1 dated with currentDateCompact, so it falls on
        // today. It also sets the first message's status to 0, after which the test expects
        // iv_message to become visible.
        synchronized (server.state) {
            JsonObject day = new JsonObject();
            day.addProperty("merchant_id", 1);
            day.addProperty("date", StringUtil.currentDateCompact());
            day.addProperty("operate_money", 1234.5);
            day.addProperty("rebate_money", 12.3);
            day.addProperty("income_money", 1200);
            day.addProperty("bind_member_count", 7);
            server.state.table("day_income").add(day);
            server.state.table("messages").get(0).addProperty("status", 0);
        }
        signIn("13800000001");
        HomePageAcitity home = openTab(HomePageAcitity.class);
        // Once the member count of 7 shows, the rebate of 12.3 is expected to be formatted with
        // two decimals as 12.30.
        waitFor(() -> "7".equals(text(home, R.id.today_member_text)));
        assertEquals("12.30", text(home, R.id.today_rebate));
        // The badge is polled on its own rather than asserted straight away, because it can appear
        // at a different moment from the figures.
        waitFor(() -> home.findViewById(R.id.iv_message).getVisibility() == View.VISIBLE);

        assertEquals(MessagesListActivity.class.getName(), clickAndFollow(home, R.id.ib_messages_list));
        assertEquals(DetailDataActivity.class.getName(), clickAndFollow(home, R.id.btn_jinshou));
    }

    @Test
    public void staffSeeTheBannerInsteadOfTheIncomeFigures() {
        // For the staff account the banner is visible, the income list lv_income is gone and the
        // entry row tl_entry stays visible.
        signIn("13800000003");
        HomePageAcitity home = openTab(HomePageAcitity.class);
        waitFor(() -> home.findViewById(R.id.img_banner).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.lv_income).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tl_entry).getVisibility());

        // With no banner on the server the default picture shows.
        List<JsonObject> banners = new ArrayList<>(server.state.table("banners"));
        // The banner rows are copied before being cleared and put back in finally, so later tests
        // using the shared state still find them even if an assertion here fails.
        synchronized (server.state) {
            server.state.table("banners").clear();
        }
        try {
            // A fresh tab instance is built because the first one has already loaded the server's
            // banners.
            ImageView banner = openTab(HomePageAcitity.class).findViewById(R.id.img_banner);
            waitFor(() -> banner.getBackground() != null);
            // getCreatedFromResId names the resource the background drawable was made from, which
            // proves the default home_icon_banner is shown.
            assertEquals(R.drawable.home_icon_banner, Shadows.shadowOf(banner.getBackground()).getCreatedFromResId());
        } finally {
            synchronized (server.state) {
                server.state.table("banners").addAll(banners);
            }
        }
    }

    @Test
    public void businessTabOpensOrdersAppointmentsAndQrCodePayment() {
        signIn("13800000001");
        // Each click is followed by exactly one read of the started queue, so the three checks
        // consume the intents in click order.
        BusinessActivity business = openTab(BusinessActivity.class);
        assertEquals(OrderActivity.class.getName(), clickAndFollow(business, R.id.rl_order));
        assertEquals(YuYueActivity.class.getName(), clickAndFollow(business, R.id.rl_yuyue));
        assertEquals(QCodePayParamActivity.class.getName(), clickAndFollow(business, R.id.rl_qcode));
    }

    @Test
    public void meTabShowsTheMerchantAndTheButtonsItsRightsAllow() {
        signIn("13800000001");
        MeActivity me = openTab(MeActivity.class);
        // For the owner, both manage buttons are visible and btn_draw opens CashActivity.
        waitFor(() -> "星河小馆".equals(text(me, R.id.text_store_name)));
        assertEquals(View.VISIBLE, me.findViewById(R.id.btn_staff_manage).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.btn_goods_manage).getVisibility());
        assertEquals(CashActivity.class.getName(), clickAndFollow(me, R.id.btn_draw));

        // With only "TX" the draw button shows and both manage buttons are gone. With only "SP"
        // goods management shows and draw is gone. So each button follows its own right.
        MeActivity staff = staffMe("TX");
        assertEquals(View.VISIBLE, staff.findViewById(R.id.btn_draw).getVisibility());
        assertEquals(View.GONE, staff.findViewById(R.id.btn_staff_manage).getVisibility());
        assertEquals(View.GONE, staff.findViewById(R.id.btn_goods_manage).getVisibility());

        MeActivity goodsStaff = staffMe("SP");
        assertEquals(View.VISIBLE, goodsStaff.findViewById(R.id.btn_goods_manage).getVisibility());
        assertEquals(View.GONE, goodsStaff.findViewById(R.id.btn_draw).getVisibility());
    }
}
