/*
 * Covers the settings screen's log out, the function switches, the about and customer-service
 * pages with their call links, and the update check, mostly as merchant 1 signed in through the
 * login screen. Results are checked on both sides: preferences in the test application, and the
 * server's session, account and settings rows. Dialogs are answered with confirm.
 */
package com.sellevik.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.google.gson.JsonObject;
import com.sellevik.merchant.activities.LoginActivity;
import com.sellevik.merchant.activities.me.SettingActivity;
import com.sellevik.merchant.activities.me.setting.AboutUsActivity;
import com.sellevik.merchant.activities.me.setting.ConCustomerActivity;
import com.sellevik.merchant.activities.me.setting.FunctionSetActivity;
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


/** Settings: log out, function settings, about us, customer service, update check. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ServerTest {

    /**
     * Merchant 1's mobile, also used by SettingsPasswordTest.
     */
    static final String MERCHANT = "13800000001";

    /**
     * A missing key reads as an empty string, so an empty result cannot tell a removed preference
     * from an emptied one.
     */
    static String pref(String key) {
        return AppUtils.getStringPref(RuntimeEnvironment.getApplication(), key, "");
    }

    /**
     * Presses the positive button of the most recent alert dialog and runs what it posted.
     */
    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Merchant 1's first settings row; get(0) throws if the table has none for it.
     */
    private static JsonObject settings() {
        return server.state.ofMerchant("settings", 1).get(0);
    }

    @Test
    public void logOutEndsTheSessionReleasesTheDeviceAndShowsLogin() {
        signIn(MERCHANT);
        String token = pref("token");
        // Gives the device a client id on both sides, so the test can see logout clear it on the
        // server.
        AppUtils.saveStringPref(RuntimeEnvironment.getApplication(), "ClientID", "client-8");
        synchronized (server.state) {
            server.state.account(MERCHANT).client_id = "client-8";
        }
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.btn_exit);
        confirm();

        // Confirming the exit opens login, empties the token preference, ends the server session
        // for that token and clears the account's client id.
        assertEquals(LoginActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
        assertEquals("", pref("token"));
        assertNull(server.state.sessions.get(token));
        assertNull(server.state.account(MERCHANT).client_id);
    }

    @Test
    public void functionSettingsReadAndSaveTheBookingSwitchAndSendTheDishesToggle() {
        synchronized (server.state) {
            // The booking switch starts off and dishes on, so each click below makes a visible
            // change.
            settings().addProperty("switch", 0);
            settings().addProperty("dishes", 1);
        }
        signIn(MERCHANT);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.setting_func_set);
        FunctionSetActivity functions = Robolectric.buildActivity(FunctionSetActivity.class,
                nextStarted(setting)).setup().get();
        // The screen loads the switch from the server and stores it in reserve101 as a string.
        waitFor(() -> "0".equals(pref("reserve101")));

        // Clicking turns it on: the preference becomes 1 and the server row is saved as 1.
        click(functions, R.id.btn_appointment);
        waitFor(() -> "1".equals(pref("reserve101")));
        assertEquals(1, settings().get("switch").getAsInt());

        click(functions, R.id.btn_diancai);
        // The dishes toggle goes from 1 to 0, and the toast is the new value followed by 成功. The
        // boolean preference, read with default true, is now false.
        waitFor(() -> "0成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppUtils.getBoolPref(RuntimeEnvironment.getApplication(), "dishes", true));
        assertEquals(0, settings().get("dishes").getAsInt());
    }

    @Test
    public void aboutUsShowsTheConfiguredPageAndCustomerServiceAndTelLinksOfferACall() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Fetches the app configuration without signing in; the about page address lands in the
        // about_url preference.
        AppHelper.getInstance().fetchConfig(app);
        waitFor(() -> !pref("about_url").isEmpty());
        assertTrue(page(pref("about_url")).contains("tel:4000000000"));
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        WebView web = about.findViewById(R.id.web_about_us);
        assertEquals("https://api.shop.example/about", Shadows.shadowOf(web).getLastLoadedUrl());
        // The page's client takes over a tel link, returns true and asks for confirmation.
        // Confirming starts an ACTION_CALL intent for that number, available at once with no wait.
        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000000000"));
        confirm();
        Intent call = Shadows.shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        // The customer-service screen shows the name and phone preferences; tapping the phone row
        // and confirming calls that phone.
        AppUtils.saveStringPref(app, "name", "张老板");
        AppUtils.saveStringPref(app, "phone", "13800000001");
        ConCustomerActivity service = Robolectric.buildActivity(ConCustomerActivity.class).setup().get();
        assertEquals("张老板", ((TextView) service.findViewById(R.id.tv_channel_persnon)).getText().toString());
        click(service, R.id.rl_channel_phone);
        confirm();
        assertEquals("tel:13800000001", Shadows.shadowOf(service).getNextStartedActivity().getDataString());
    }

    @Test
    public void checkingForAnUpdateAsksTheServer() {
        signIn(MERCHANT);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The update row is visible to a signed-in merchant. Clicking it asks the server, which
        // answers with the already-latest-version toast.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.setting_check_update).getVisibility());
        click(setting, R.id.setting_check_update);
        waitFor(() -> "您已经是最新版了".equals(ShadowToast.getTextOfLatestToast()));
    }
}
