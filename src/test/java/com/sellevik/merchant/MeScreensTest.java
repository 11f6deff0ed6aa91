/*
 * Checks the QR-code payment form, payment screen and history, the paged customer list and its
 * search, and the invite screen, under Robolectric against the server state inherited from
 * ServerTest. Row texts are read through adapters, and QR codes are decoded from the shown bitmaps
 * with ZXing. Order statuses are changed directly in server.state, after which the payment screen
 * is expected to show the matching panel. Paging is driven by telling each list's scroll listener
 * that a scroll ended at the list end.
 */
package com.sellevik.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sellevik.merchant.activities.me.ConsumerActivity;
import com.sellevik.merchant.activities.me.InviteMemberAtivity;
import com.sellevik.merchant.activities.me.QCodePayParamActivity;
import com.sellevik.merchant.activities.me.consumer.SearchConsumerActivity;
import com.sellevik.merchant.activities.me.qcodepay.QCodePayActivity;
import com.sellevik.merchant.activities.me.qcodepay.QCodePayHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import zrc.widget.ZrcListView;

/**
 * The "me" screens: QR-code payment, customers and inviting members.
 */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest extends ServerTest {

    private static final String OWNER = "13800000001";

    /**
     * Looks only at the view's own visibility flag, not at its parents.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row texts of a list, each row's TextViews joined by "|". */
    private static String rows(ListView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            all.append(i == 0 ? "" : "\n").append(texts(row));
        }
        return all.toString();
    }

    private static String texts(View view) {
        // TextView is tested before ViewGroup, so a TextView contributes only its own text, and
        // other leaf views add nothing; children are visited depth-first in child order.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(texts(group.getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** Scrolls a pull-to-refresh list to its end, where it loads more. */
    private static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The next screen the activity started of the given type (earlier ones are skipped). */
    private static Intent started(Activity activity, Class<?> type) {
        Intent next;
        do {
            next = nextStarted(activity);
        } while (!next.getComponent().getClassName().equals(type.getName()));
        return next;
    }

    /** The text of the QR code an ImageView shows. */
    private static String qrText(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /**
     * The last of merchant 1's orders in table order, which the tests take as the one just
     * created; an empty list throws IndexOutOfBoundsException.
     */
    private static JsonObject newestOrder() {
        synchronized (server.state) {
            List<JsonObject> orders = server.state.ofMerchant("orders", 1);
            return orders.get(orders.size() - 1);
        }
    }

    /**
     * Submits the form through the right title button and takes the payment screen started for a
     * result with request code 8193, skipping other started screens; returns once the QR panel is
     * visible.
     */
    private static QCodePayActivity pay(QCodePayParamActivity form) {
        click(form, R.id.tv_right);
        ShadowActivity.IntentForResult next;
        do {
            next = Shadows.shadowOf(form).getNextStartedActivityForResult();
        } while (!next.intent.getComponent().getClassName().equals(QCodePayActivity.class.getName()));
        assertEquals(8193, next.requestCode);
        QCodePayActivity pay = Robolectric.buildActivity(QCodePayActivity.class, next.intent).setup().get();
        waitFor(() -> shown(pay, R.id.panel_qcode));
        return pay;
    }

    @Test
    public void qrPaymentShowsTheNewOrdersCodeUntilTheOrderIsPaid() throws Exception {
        signIn(OWNER);
        QCodePayParamActivity form = Robolectric.buildActivity(QCodePayParamActivity.class).setup().get();
        // Amount 25.5 with the non-discount switch on and 5 excluded; the new order stores amount,
        // exclude_amount and remark, and the code encodes a JSON object with the order id and ver
        // 1.
        type(form, R.id.text_fee, "25.5");
        type(form, R.id.text_remark, "晚市");
        click(form, R.id.layout_is_coupon);
        type(form, R.id.text_coupon, "5");
        QCodePayActivity pay = pay(form);

        JsonObject order = newestOrder();
        assertEquals(25.5, order.get("amount").getAsDouble(), 0.001);
        assertEquals(5, order.get("exclude_amount").getAsDouble(), 0.001);
        assertEquals("晚市", order.get("remark").getAsString());
        assertEquals("收款金额:25.5元", text(pay, R.id.text_income));
        assertEquals("{\"oid\":\"" + order.get("order_id").getAsString() + "\",\"ver\":1}",
                qrText(pay.findViewById(R.id.img_pay_qcode)));

        // Status 2 marks the order paid: the screen shows the success panel with the order number
        // and sets RESULT_OK, and a RESULT_OK result from it makes the form finish.
        synchronized (server.state) {
            order.addProperty("status", 2);
        }
        waitFor(() -> shown(pay, R.id.panel_pay_success));
        assertEquals("订单号：" + order.get("order_id").getAsString(), text(pay, R.id.text_order_number));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(pay).getResultCode());
        Shadows.shadowOf(form).receiveResult(new Intent(form, QCodePayActivity.class), Activity.RESULT_OK, null);
        assertTrue(form.isFinishing());
    }

    @Test
    public void qrPaymentFormChecksItsAmountsAndAClosedOrderEndsThePayment() {
        signIn(OWNER);
        // Order count before any submit, so the failed checks below can be shown to create no
        // order.
        int orders = server.state.ofMerchant("orders", 1).size();
        QCodePayParamActivity form = Robolectric.buildActivity(QCodePayParamActivity.class).setup().get();
        // An empty amount and 0.00 give the same toast; with the switch on, an empty excluded
        // amount and one larger than the amount (12 > 10) each give their own toast.
        click(form, R.id.tv_right);
        assertEquals("请输入输入收款金额", ShadowToast.getTextOfLatestToast());
        type(form, R.id.text_fee, "0.00");
        click(form, R.id.tv_right);
        assertEquals("请输入输入收款金额", ShadowToast.getTextOfLatestToast());
        type(form, R.id.text_fee, "10");
        click(form, R.id.layout_is_coupon);
        click(form, R.id.tv_right);
        assertEquals("请输入不参与优惠金额", ShadowToast.getTextOfLatestToast());
        type(form, R.id.text_coupon, "12");
        click(form, R.id.tv_right);
        assertEquals("不参与优惠金额不能大于收款金额", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, server.state.ofMerchant("orders", 1).size());

        // Clicking the switch again turns it off, so the payment screen hides the excluded amount.
        // Status 3 closes the order: the closed panel shows and the result is RESULT_CANCELED.
        click(form, R.id.layout_is_coupon);
        QCodePayActivity pay = pay(form);
        assertEquals(View.GONE, pay.findViewById(R.id.text_coupon).getVisibility());
        synchronized (server.state) {
            newestOrder().addProperty("status", 3);
        }
        waitFor(() -> shown(pay, R.id.panel_ecode_close));
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(pay).getResultCode());

        // A further order is created; setting remainingSeconds to 0 by reflection ends its
        // countdown, so the fail panel replaces the QR panel.
        QCodePayActivity unpaid = pay(form);
        ReflectionHelpers.setField(unpaid, "remainingSeconds", 0);
        waitFor(() -> shown(unpaid, R.id.panel_pay_fail) && !shown(unpaid, R.id.panel_qcode));
    }

    @Test
    public void qrPaymentHistoryPagesThroughTheMerchantsOrders() {
        signIn(OWNER);
        // Twelve paid orders whose amount is their number and whose time rises one minute each.
        // The first page holds 10 rows with order 12 first, so newest first; scrolling to the end
        // loads the last 2, ending with order 1.
        synchronized (server.state) {
            server.state.table("orders").removeIf(o -> o.get("merchant_id").getAsInt() == 1);
            for (int i = 1; i <= 12; i++) {
                JsonObject order = new JsonObject();
                order.addProperty("order_id", String.valueOf(20000 + i));
                order.addProperty("merchant_id", 1);
                order.addProperty("amount", i);
                order.addProperty("remark", "单" + i);
                order.addProperty("status", 2);
                order.addProperty("create_time", String.format("2026-12-03 10:%02d:00", i));
                server.state.table("orders").add(order);
            }
        }
        QCodePayHistoryActivity history = Robolectric.buildActivity(QCodePayHistoryActivity.class).setup().get();
        ZrcListView list = history.findViewById(R.id.dataList);
        waitFor(() -> list.getAdapter().getCount() == 10);
        assertTrue(rows(list).startsWith("12.00|2026-12-03 10:12:00|备注:单12|"));
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertTrue(rows(list).endsWith("1.00|2026-12-03 10:01:00|备注:单1|"));
    }

    @Test
    public void customersArePagedAndSearchedByMobile() {
        signIn(OWNER);
        // Eleven customers whose spending is ten times their number; customer 11, with both the
        // latest date and the largest sum, heads the 10-row first page, and the end scroll adds
        // customer 1 last.
        synchronized (server.state) {
            server.state.table("me_customers").removeIf(c -> c.get("merchant_id").getAsInt() == 1);
            for (int i = 1; i <= 11; i++) {
                JsonObject customer = new JsonObject();
                customer.addProperty("merchant_id", 1);
                customer.addProperty("user_id", String.valueOf(700 + i));
                customer.addProperty("mobile", String.format("139000000%02d", i));
                customer.addProperty("avatar_url", "");
                customer.addProperty("sum_expenditure_amount", i * 10);
                customer.addProperty("last_expenditure", String.format("2026-12-%02d", i));
                server.state.table("me_customers").add(customer);
            }
        }
        ConsumerActivity consumers = Robolectric.buildActivity(ConsumerActivity.class).setup().get();
        ZrcListView list = consumers.findViewById(R.id.consumerList);
        waitFor(() -> list.getAdapter().getCount() == 10);
        assertTrue(rows(list).startsWith("用户手机：13900000011|最近消费时间：2026-12-11|110.00元|"));
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getCount() == 11);
        assertTrue(rows(list).endsWith("用户手机：13900000001|最近消费时间：2026-12-01|10.00元|"));

        click(consumers, R.id.btn_search);
        SearchConsumerActivity search = Robolectric.buildActivity(SearchConsumerActivity.class,
                started(consumers, SearchConsumerActivity.class)).setup().get();
        // Only customer 7's mobile contains "0007", so the search leaves exactly one row.
        type(search, R.id.edit_search, "0007");
        waitFor(() -> search.dataList.getAdapter().getCount() == 1);
        assertEquals("用户手机：13900000007|最近消费时间：2026-12-07|70.00元|", rows(search.dataList));
    }

    @Test
    public void inviteShowsTheCodeTheTextAndAQrCodeOfTheInviteLinkWithTheLogo() throws Exception {
        signIn(OWNER);
        // A single invite code is set for merchant 1; the screen must show it, the tip, and a QR
        // code of the invite link.
        synchronized (server.state) {
            server.state.table("me_invite_codes").removeIf(c -> c.get("merchant_id").getAsInt() == 1);
            JsonObject code = new JsonObject();
            code.addProperty("merchant_id", 1);
            code.addProperty("invite_code", "XH0101");
            server.state.table("me_invite_codes").add(code);
        }
        InviteMemberAtivity invite = Robolectric.buildActivity(InviteMemberAtivity.class).setup().get();
        waitFor(() -> shown(invite, R.id.me_invite_root));
        assertEquals("邀请码：XH0101", text(invite, R.id.me_invite_code));
        assertEquals("邀请好友注册，对方可获赠10金币", text(invite, R.id.me_invite_tip));
        ImageView qr = invite.findViewById(R.id.me_invite_qr);
        String link = "https://api.shop.example/invite?code=XH0101";
        assertEquals(link, qrText(qr));
        // The merchant's logo lies in the middle of the code.
        int middle = ((BitmapDrawable) qr.getDrawable()).getBitmap().getPixel(90, 90);
        // The hex colour is the failure message; the check requires the pixel at (90, 90) to be
        // neither pure black nor pure white.
        assertTrue(Integer.toHexString(middle), middle != Color.BLACK && middle != Color.WHITE);

        ((GridView) invite.findViewById(R.id.me_invite_share)).performItemClick(null, 2, 2);
        // Share item 2 copies the link, so the clipboard's first item must hold it.
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void customersAndInviteShowTheirEmptyStates() {
        // With no customers the list shows its no-data text and hides the search button; with no
        // invite code the invite screen shows its no-data view and hides its content.
        signIn(OWNER);
        synchronized (server.state) {
            server.state.table("me_customers").removeIf(c -> c.get("merchant_id").getAsInt() == 1);
            server.state.table("me_invite_codes").removeIf(c -> c.get("merchant_id").getAsInt() == 1);
        }
        ConsumerActivity consumers = Robolectric.buildActivity(ConsumerActivity.class).setup().get();
        waitFor(() -> shown(consumers, R.id.lv_no_data));
        assertEquals("还没有顾客消费，要加油噢！", text(consumers, R.id.tv_no_data));
        assertEquals(View.GONE, consumers.findViewById(R.id.btn_search).getVisibility());

        InviteMemberAtivity invite = Robolectric.buildActivity(InviteMemberAtivity.class).setup().get();
        waitFor(() -> shown(invite, R.id.lv_no_data));
        assertEquals(View.GONE, invite.findViewById(R.id.me_invite_root).getVisibility());
    }
}
