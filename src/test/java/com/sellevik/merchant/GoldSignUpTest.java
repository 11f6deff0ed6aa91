/*
 * Drives the activity sign-up screens the way their web page would. After signing in and letting
 * the start screen save the page addresses, a test seeds merchant 1's sign-up records in
 * server.state. It then opens ReActivity or ReHistoryActivity and calls the object registered as
 * "jsBridge" in place of the page's script. The app answers by loading javascript: URLs into the
 * same WebView, so each step waits on the last loaded URL, a toast or a view's visibility.
 */
package com.sellevik.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

import com.fcuh.merchant.R;
import com.google.gson.JsonObject;
import com.sellevik.merchant.activities.SplashActivity;
import com.sellevik.merchant.activities.huodong.ReActivity;
import com.sellevik.merchant.activities.huodong.ReHistoryActivity;
import com.sellevik.merchant.widgets.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;


/**
 * Activity sign-up through the pages' JavaScript bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class GoldSignUpTest extends ServerTest {

    /** Signs in, lets the start screen fetch the config and returns the page address saved. */
    private static String signInAndFetchConfig(String pref) {
        signIn("13800000001");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The start screen fetches in the background, so polling until the preference is non-empty
        // keeps the read below from returning the "" default.
        waitFor(() -> !AppUtils.getStringPref(RuntimeEnvironment.getApplication(), pref, "").isEmpty());
        return AppUtils.getStringPref(RuntimeEnvironment.getApplication(), pref, "");
    }

    /**
     * Replaces merchant 1's sign-up rows with one per given activity id. With no ids it leaves
     * none, which the empty-panel check relies on.
     */
    private static void applies(int... activityIds) {
        synchronized (server.state) {
            // Removing first makes the seed exact whatever an earlier test left behind; rows of
            // other merchants stay.
            server.state.table("huodong_applies").removeIf(a -> a.get("merchant_id").getAsInt() == 1);
            for (int id : activityIds) {
                JsonObject apply = new JsonObject();
                apply.addProperty("id", server.state.nextId("huodong_applies", "id"));
                apply.addProperty("merchant_id", 1);
                apply.addProperty("activities_id", id);
                apply.addProperty("apply_time", "2026-12-01 09:00:00");
                apply.addProperty("status", 0);
                server.state.table("huodong_applies").add(apply);
            }
        }
    }

    private static ShadowWebView web(Activity screen) {
        return Shadows.shadowOf((WebView) screen.findViewById(R.id.webView_register));
    }

    /** Plays the page's part: it asks the app for its list and waits for the answer. */
    private static String pageAsksForList(Activity screen, String... shown) {
        // Both screens register under the same bridge name, so the object is cast to whichever
        // screen it turns out to be.
        Object bridge = web(screen).getJavascriptInterface("jsBridge");
        if (bridge instanceof ReActivity) {
            ((ReActivity) bridge).getActivites();
        } else {
            ((ReHistoryActivity) bridge).getActivites();
        }
        // The list comes back asynchronously as a call to appBridge.showActivites(...), so the
        // test waits for that URL before checking its text.
        waitFor(() -> web(screen).getLastLoadedUrl().startsWith("javascript:appBridge.showActivites("));
        String script = web(screen).getLastLoadedUrl();
        for (String text : shown) {
            assertTrue(script, script.contains(text));
        }
        return script;
    }

    private static void pageEnrolls(ReActivity screen, int id) {
        // The page passes the activity as a JSON string, so id 5 becomes {"id":5}.
        screen.enroll("{\"id\":" + id + "}");
        // Idling lets the confirmation dialog open before its positive button is tapped.
        ShadowLooper.idleMainLooper();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void thePageListsActivitiesSignsUpAndShowsTheRecords() throws Exception {
        String url = signInAndFetchConfig("activities_url");
        String html = page(url);
        // The served page must both call the bridge and define the callback, or the app side below
        // would never be reached.
        assertTrue(html.contains("jsBridge.getActivites()") && html.contains("showActivites:"));
        applies();
        ReActivity screen = Robolectric.buildActivity(ReActivity.class).setup().get();
        assertEquals(url, web(screen).getLastLoadedUrl());
        pageAsksForList(screen, "年终让利周", "\"enrolled\":false");

        pageEnrolls(screen, 1);
        // A successful sign-up is echoed back to the page as appBridge.enroll with the id as a
        // string.
        waitFor(() -> "javascript:appBridge.enroll('1')".equals(web(screen).getLastLoadedUrl()));
        assertEquals(1, server.state.ofMerchant("huodong_applies", 1).size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The same config fetch also saved the records page address, so no second fetch is needed.
        String records = AppUtils.getStringPref(RuntimeEnvironment.getApplication(), "my_activities_url", "");
        ReHistoryActivity history = Robolectric.buildActivity(ReHistoryActivity.class).setup().get();
        assertEquals(records, web(history).getLastLoadedUrl());
        pageAsksForList(history, "年终让利周", "apply_time");
    }

    @Test
    public void repeatedOrEndedSignUpsAreRefusedAndNoRecordsShowTheEmptyPanel() {
        signInAndFetchConfig("my_activities_url");
        // Activity 2 already has a record, so signing up for it again must be refused.
        applies(2);
        ReActivity screen = Robolectric.buildActivity(ReActivity.class).setup().get();
        pageEnrolls(screen, 2);
        waitFor(() -> "您已报名该活动".equals(ShadowToast.getTextOfLatestToast()));
        pageEnrolls(screen, 3);
        waitFor(() -> "活动已结束".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused sign-up adds a row; the one seeded record is all there is.
        assertEquals(1, server.state.ofMerchant("huodong_applies", 1).size());

        // Clearing the records makes the history list come back empty, which shows the no-data
        // panel instead of rows.
        applies();
        ReHistoryActivity history = Robolectric.buildActivity(ReHistoryActivity.class).setup().get();
        ((ReHistoryActivity) web(history).getJavascriptInterface("jsBridge")).getActivites();
        waitFor(() -> history.findViewById(R.id.lv_no_data).getVisibility() == View.VISIBLE);
    }
}
