/*
 * Robolectric tests of the staff screens (list, search, delete, add, view, edit and the rights
 * page) run against the account list of the ServerTest stub server. staff() puts a staff account
 * of merchant 1 straight into server.state, and each test signs in as the owner before opening
 * screens. swipeMenu, row and box let a test reach swipe-menu buttons, list positions and right
 * check boxes. rightsPage is the closing check shared by the add and edit tests.
 */
package com.sellevik.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.me.merchantor.AddStaffActivity;
import com.sellevik.merchant.activities.me.merchantor.AddStaffSuccessActivity;
import com.sellevik.merchant.activities.me.merchantor.EditStaffActivity;
import com.sellevik.merchant.activities.me.merchantor.OboutAuthActivity;
import com.sellevik.merchant.activities.me.merchantor.SearchStaffAcitity;
import com.sellevik.merchant.activities.me.merchantor.SeeStaffDetailActivity;
import com.sellevik.merchant.activities.me.merchantor.StaffListActivity;
import com.sellevik.merchant.bean.StaffVO;
import com.sellevik.merchant.util.AppHelper;
import com.sellevik.merchant.widgets.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.MerchantState.Account;

/**
 * Staff management: list, search, delete, add, edit, view and the rights page.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsStaffTest extends ServerTest {

    /**
     * The owner's sign-in mobile, also used as an already-registered number when adding staff.
     */
    private static final String OWNER = "13800000001";

    /** A staff member of merchant 1 with the given rights, made afresh. */
    static Account staff(String mobile, String name, int authId, String... rights) {
        synchronized (server.state) {
            // Any account with this mobile is removed first, so repeated calls replace rather than
            // duplicate it.
            server.state.accounts.removeIf(a -> a.mobile.equals(mobile));
            Account a = new Account();
            a.mobile = mobile;
            a.name = name;
            a.merchant_id = 1;
            a.account_type = 1;
            a.account_role = 2;
            a.auth_id = authId;
            a.rights = Arrays.asList(rights);
            server.state.accounts.add(a);
            // The very object stored on the server is returned, so edits the server makes later
            // are visible through it, as the edit test checks on its name and rights.
            return a;
        }
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the list out and taps button index of the swipe menu of the row at position. */
    static void swipeMenu(ListView list, int position, int index) {
        // A list built by Robolectric has no children until it is measured and laid out; a
        // 4000-pixel height gives every row a child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Child indices start at the first visible row, so the adapter position is shifted by
        // getFirstVisiblePosition.
        ViewGroup row = (ViewGroup) list.getChildAt(position - list.getFirstVisiblePosition());
        ((ViewGroup) row.getChildAt(1)).getChildAt(index).performClick();
        // Runs work the click posted, such as the confirm dialog or the toast.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Looks a row up by staff name, since the server decides the row order; it fails the test if
     * the name is absent.
     */
    static int row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((StaffVO) list.getAdapter().getItem(i)).getName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The right check boxes in the order shown; null until the index-th is shown. */
    static CheckBox box(Activity activity, int index) {
        // Boxes are collected depth first in view order, and a null result lets waitFor poll until
        // enough boxes have been built.
        List<CheckBox> boxes = new ArrayList<CheckBox>();
        collect(activity.findViewById(R.id.lv_checkbox_layout), boxes);
        return index < boxes.size() ? boxes.get(index) : null;
    }

    private static void collect(View view, List<CheckBox> boxes) {
        if (view instanceof CheckBox) {
            boxes.add((CheckBox) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), boxes);
            }
        }
    }

    @Test
    public void staffListSearchAndDelete() {
        staff("13800000021", "赵小二", 121, "ZD");
        signIn(OWNER);
        StaffListActivity list = open(StaffListActivity.class, new Intent());
        ListView rows = list.findViewById(R.id.lv_merchant_dataList);
        // At least three rows, including the owner and the staff member just made.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 3);
        assertEquals("员工管理", text(list, R.id.tv_title));

        click(list, R.id.btn_search);
        Intent searchIntent = Shadows.shadowOf(list).getNextStartedActivity();
        SearchStaffAcitity search = open(SearchStaffAcitity.class, searchIntent);
        ListView found = search.findViewById(R.id.listview_search);
        // Typing filters as you go: one staff name matches this text and "nobody" matches none.
        type(search, R.id.edit_search, "赵");
        waitFor(() -> found.getAdapter().getCount() == 1);
        type(search, R.id.edit_search, "nobody");
        waitFor(() -> search.findViewById(R.id.no_search_data).getVisibility() == View.VISIBLE);

        swipeMenu(rows, row(rows, "赵小二"), 1);
        assertEquals("员工删除后将无法恢复", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming the delete removes the account from the server.
        assertNull(server.state.account("13800000021"));
        // The owner's row refuses the same menu action with a toast.
        swipeMenu(rows, row(rows, "张老板"), 1);
        assertEquals("店长不能编辑", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addStaffWithRightsAndSmsCode() throws Exception {
        synchronized (server.state) {
            // The new number must not exist yet, or registering it would fail.
            server.state.accounts.removeIf(a -> a.mobile.equals("13800000031"));
        }
        signIn(OWNER);
        AddStaffActivity add = open(AddStaffActivity.class, new Intent());
        // Waiting for the tenth box means the full list of rights has loaded.
        waitFor(() -> box(add, 9) != null);
        type(add, R.id.ed_merchantor_add_name, "孙小美");
        type(add, R.id.ed_merchantor_add_phone, "13800000031");
        click(add, R.id.tv_merchant_getcode);
        // The server records the code it sends, and the test types that code back.
        waitFor(() -> server.state.lastSmsCode("13800000031") != null);
        type(add, R.id.ed_merchantor_add_code, server.state.lastSmsCode("13800000031"));
        // Boxes 2 and 4 map to rights ZD and YUYUE, stored in box order.
        box(add, 2).setChecked(true);
        box(add, 4).setChecked(true);
        click(add, R.id.tv_right);

        Intent done = nextStarted(add);
        assertEquals(AddStaffSuccessActivity.class.getName(), done.getComponent().getClassName());
        Account added = server.state.account("13800000031");
        assertEquals("孙小美", added.name);
        assertEquals(Arrays.asList("ZD", "YUYUE"), added.rights);
        AddStaffSuccessActivity success = open(AddStaffSuccessActivity.class, done);
        assertEquals("姓名:孙小美", text(success, R.id.tv_add_merc_name));
        rightsPage(add);
    }

    @Test
    public void addStaffChecksItsFieldsAndTheCode() {
        signIn(OWNER);
        AddStaffActivity add = open(AddStaffActivity.class, new Intent());
        waitFor(() -> box(add, 9) != null);
        // Fields are checked in order: name first, then a chosen right, and only then the code,
        // which the server rejects.
        click(add, R.id.tv_right);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.ed_merchantor_add_name, "周六");
        type(add, R.id.ed_merchantor_add_phone, "13800000041");
        type(add, R.id.ed_merchantor_add_code, "000000");
        click(add, R.id.tv_right);
        assertEquals("请选择权限", ShadowToast.getTextOfLatestToast());
        box(add, 0).setChecked(true);
        click(add, R.id.tv_right);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code creates no account.
        assertNull(server.state.account("13800000041"));

        // Asking for a code for an already-registered number is refused.
        type(add, R.id.ed_merchantor_add_phone, OWNER);
        click(add, R.id.tv_merchant_getcode);
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void viewAndEditStaffAndTheRightsPage() throws Exception {
        Account member = staff("13800000051", "钱七", 151, "ZD", "DD");
        signIn(OWNER);
        SeeStaffDetailActivity see = open(SeeStaffDetailActivity.class, new Intent()
                .putExtra("employee_auth_id", 151).putExtra("staffName", "钱七")
                .putExtra("staffPhone", "13800000051").putExtra("staffPositon", "员工"));
        // The view screen lists only the granted rights, so ZD is shown as 账单 and DD as 订单.
        waitFor(() -> box(see, 1) != null);
        assertEquals("账单", box(see, 0).getText().toString());
        assertEquals("订单", box(see, 1).getText().toString());
        click(see, R.id.tv_right);
        Intent editIntent = Shadows.shadowOf(see).getNextStartedActivity();
        // The auth id is passed through to the edit screen.
        assertEquals(151, editIntent.getIntExtra("employee_auth_id", 0));

        EditStaffActivity edit = open(EditStaffActivity.class, editIntent);
        // The edit screen shows all ten boxes, with the member's rights ticked: box 2 is ZD and
        // box 7 is DD.
        waitFor(() -> box(edit, 9) != null && box(edit, 2).isChecked());
        assertTrue(box(edit, 7).isChecked());
        assertFalse(box(edit, 0).isChecked());
        type(edit, R.id.ed_merchantor_mod_name, "钱七七");
        // Unticking DD and ticking box 8, SP, turns the rights into ZD and SP.
        box(edit, 7).setChecked(false);
        box(edit, 8).setChecked(true);
        click(edit, R.id.tv_right);
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("钱七七", member.name);
        assertEquals(Arrays.asList("ZD", "SP"), member.rights);

        rightsPage(edit);
    }

    /** 关于授权 on a staff screen loads the configured rights page, which the server answers. */
    static void rightsPage(Activity screen) throws Exception {
        // The rights page address comes from the fetched config, saved to preferences under the
        // key exactly as written below, so the test waits for it before tapping.
        AppHelper.getInstance().fetchConfig(RuntimeEnvironment.getApplication());
        waitFor(() -> !AppUtils.getStringPref(RuntimeEnvironment.getApplication(), "right_about_url ", "").isEmpty());
        click(screen, R.id.tv_obout_auth);
        OboutAuthActivity about = open(OboutAuthActivity.class, Shadows.shadowOf(screen).getNextStartedActivity());
        WebView web = about.findViewById(R.id.webview_about_auth);
        assertEquals("https://api.shop.example/rights", Shadows.shadowOf(web).getLastLoadedUrl());
        // The page the web view loaded is fetched from the stub server, which must list the
        // rights.
        String html = page(Shadows.shadowOf(web).getLastLoadedUrl());
        assertTrue(html.contains("<p>交易额</p>") && html.contains("<p>员工</p>"));
    }
}
