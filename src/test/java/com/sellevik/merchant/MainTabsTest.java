/*
 * Robolectric tests of MainActivity as a tab host, with Robolectric's tab shadows replaced by the
 * TabHostShadows classes named in @Config. Helpers publish a release row, build MainActivity with
 * a tabIndex extra, set whether the app's task is reported in front, and broadcast push payloads
 * on the PUSH action. Tests then check the update dialogs, posted notifications, started
 * activities, tab badges and stored messages. noNewRelease runs after every test and puts the
 * release row back to 1.0.0, so a release published by one test is never offered to the next.
 */
package com.sellevik.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.bills.BillActivity;
import com.sellevik.merchant.activities.mainpage.BusinessActivity;
import com.sellevik.merchant.activities.mainpage.MainActivity;
import com.sellevik.merchant.activities.mainpage.MeActivity;
import com.sellevik.merchant.bean.TransimissionMsgVO;
import com.google.gson.JsonObject;
import com.sellevik.merchant.common.GetTipReceiver;
import com.sellevik.merchant.common.update.UpdateDialog;
import com.sellevik.merchant.common.update.UpdateWebActivity;
import com.sellevik.merchant.widgets.AppUtils;
import com.sellevik.merchant.widgets.dialog.DialogActivity;

import net.tsz.afinal.FinalDb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

/**
 * The main screen's tab host, the staff "permissions changed" notice, push payloads and the
 * update check it starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TabHostShadows.RealTabActivity.class, TabHostShadows.RealTabHost.class,
        TabHostShadows.RealTabSpec.class, TabHostShadows.HostedActivities.class})
public class MainTabsTest extends ServerTest {

    // push() broadcasts on exactly this action, and every push test depends on the app receiving
    // it.
    private static final String PUSH = "com.igexin.sdk.action.merchant";
    // Download URL of the default release, which the @After reset restores.
    private static final String APK = "https://api.shop.example/download/merchant.apk";

    /** Publishes a release on channel 1 (the manifest's channel). */
    private static void release(String version, String minVersion, int urlType, String url) {
        // Edits the first releases row in place under the state lock. The two update tests show
        // the effect of each field. Version 1.1.0 with a minimum of 1.0.0 keeps the cancel button,
        // while a minimum of 1.1.0 hides it. urlType 1 leads to a download and urlType 2 leads to
        // a web page.
        synchronized (server.state) {
            JsonObject release = server.state.table("releases").get(0);
            release.addProperty("version_code", version);
            release.addProperty("min_version_code", minVersion);
            release.addProperty("update_url_type", urlType);
            release.addProperty("update_url", url);
        }
    }

    @After
    public void noNewRelease() {
        // Resets the release after every test, whether that test passed or failed.
        release("1.0.0", "1.0.0", 1, APK);
    }

    private static Dialog updateDialog() {
        // Polls until the newest dialog is an UpdateDialog and then returns it. Dialogs of other
        // types shown before it do not end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        return ShadowDialog.getLatestDialog();
    }

    private static MainActivity main(Intent signedIn, int tabIndex) {
        // signIn's intent is extended with tabIndex, which selects the starting tab. For example,
        // index 2 shows MeActivity.
        return Robolectric.buildActivity(MainActivity.class, signedIn.putExtra("tabIndex", tabIndex))
                .setup().get();
    }

    /** The system reports this app's task in front, as it does while the app is in use. */
    private static void appInFront(boolean inFront) {
        Context app = RuntimeEnvironment.getApplication();
        // A single running task whose top and base activity are both MainActivity. An empty list
        // stands for another app being in front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        task.baseActivity = task.topActivity;
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(inFront ? Collections.singletonList(task)
                        : Collections.<ActivityManager.RunningTaskInfo>emptyList());
    }

    private static void push(String payload) {
        Bundle extras = new Bundle();
        // The payload travels as a byte array under action 10001. getBytes uses the platform
        // default charset. idleMainLooper delivers the broadcast before push returns, so callers
        // can assert straight away.
        extras.putInt("action", 10001);
        extras.putByteArray("payload", payload.getBytes());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PUSH).putExtras(extras));
        ShadowLooper.idleMainLooper();
    }

    /** The activity whose window the current tab shows. */
    private static Activity shown(MainActivity main) {
        // Finds the current tab's activity by tag. It returns that activity only if the host's
        // current view is the activity's own decor view, and null otherwise.
        Activity tab = main.getLocalActivityManager().getActivity(main.getTabHost().getCurrentTabTag());
        return main.getTabHost().getCurrentView() == tab.getWindow().getDecorView() ? tab : null;
    }

    private static String badge(MainActivity main, int tab) {
        View indicator = main.getTabWidget().getChildTabViewAt(tab);
        // Returns null while the badge panel is hidden. Otherwise it returns the count text, for
        // example "2" after two order pushes.
        if (indicator.findViewById(R.id.icon_push_msg_panel).getVisibility() != View.VISIBLE) {
            return null;
        }
        return ((TextView) indicator.findViewById(R.id.icon_push_msg_count)).getText().toString();
    }

    @Test
    public void aNewerReleaseIsDownloadedFromTheServerAndOfferedForInstall() throws Exception {
        // External storage is marked mounted before the activity starts, so the download step
        // finds it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent signedIn = signIn("13800000001");
        release("1.1.0", "1.0.0", 1, APK);
        main(signedIn, 0);
        Dialog dialog = updateDialog();
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.tv_update_title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bt_update_cancel).getVisibility());
        // With update_url_type 1, OK starts the download. The test then looks for the notification
        // that offers the install.
        dialog.findViewById(R.id.bt_update_ok).performClick();

        ShadowNotificationManager notifications = Shadows.shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        Notification[] install = new Notification[1];
        // Every poll rescans all notifications, because the install notice only appears once the
        // download ends. The one-element array lets the lambda pass the match out.
        waitFor(() -> {
            for (Notification notification : notifications.getAllNotifications()) {
                if ("点击安装".contentEquals(notification.tickerText)) {
                    install[0] = notification;
                }
            }
            return install[0] != null;
        });
        // The notification's PendingIntent holds the installer intent. It must carry the APK MIME
        // type, and its file must contain exactly the bytes the server served.
        Intent installer = Shadows.shadowOf(install[0].contentIntent).getSavedIntent();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("merchant 1.0.0", new String(
                Files.readAllBytes(Paths.get(installer.getData().getPath())), StandardCharsets.UTF_8));
    }

    @Test
    public void aForcedBrowserUpdateCantBeDeclinedOpensItsPageAndLeavesTheApp() {
        // Killed-process records are cleared first, so wasKilled below sees only this test's kill.
        ShadowProcess.clearKilledProcesses();
        Intent signedIn = signIn("13800000001");
        release("1.1.0", "1.1.0", 2, "https://api.shop.example/release");
        MainActivity main = main(signedIn, 0);
        Dialog dialog = updateDialog();
        // The cancel button is hidden because min_version_code equals the new version. OK then
        // starts UpdateWebActivity with the url extra and kills the app's own process.
        assertEquals(View.GONE, dialog.findViewById(R.id.bt_update_cancel).getVisibility());
        dialog.findViewById(R.id.bt_update_ok).performClick();
        Intent page = Shadows.shadowOf((Activity) main).getNextStartedActivity();
        assertEquals(UpdateWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://api.shop.example/release", page.getStringExtra("url"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void tabIndexPicksTheTabAndAnIndicatorSwitchesToItsScreen() {
        // Tab 2 hosts MeActivity and tab 1 hosts BusinessActivity. Clicking an indicator switches
        // both the current tab and the shown window, and the selected label turns
        // main_color_orange.
        MainActivity main = main(signIn("13800000001"), 2);
        assertEquals(2, main.getTabHost().getCurrentTab());
        assertTrue(shown(main) instanceof MeActivity);

        main.getTabWidget().getChildTabViewAt(1).performClick();
        assertEquals(1, main.getTabHost().getCurrentTab());
        assertTrue(shown(main) instanceof BusinessActivity);
        assertEquals(main.getResources().getColor(R.color.main_color_orange),
                ((TextView) main.getTabWidget().getChildTabViewAt(1).findViewById(R.id.label))
                        .getCurrentTextColor());
    }

    @Test
    public void aStaffMemberWhoseRightsChangedIsToldUntilConfirmed() {
        Intent signedIn = signIn("13800000003");
        // With the app in front, the privilege push starts DialogActivity directly.
        appInFront(true);
        push("{\"type\":\"MER_PRIVILEGE_MODIFY\",\"title\":\"t\",\"content\":\"c\","
                + "\"data\":{\"message_id\":\"9\"}}");
        Intent notice = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), notice.getComponent().getClassName());

        // Building MainActivity afterwards shows the confirm dialog. Confirming it sets
        // isUpdateAuthority in preferences.
        main(signedIn, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("亲爱的店员，您的当前权限已发生更改",
                Shadows.shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work the click posted before the preference is read.
        ShadowLooper.idleMainLooper();
        assertTrue(AppUtils.getBoolPref(RuntimeEnvironment.getApplication(), "isUpdateAuthority", false));
    }

    @Test
    public void newOrderAndAppointmentPushesAreKeptCountedAndBadgedOnTheirTabs() {
        MainActivity main = main(signIn("13800000001"), 0);
        // The number of messages already in DB_MSG_1.db is taken as a baseline. The final check
        // then counts only this test's four pushes.
        int stored = FinalDb.create(main, "DB_MSG_1.db").findAll(TransimissionMsgVO.class).size();
        appInFront(true);
        push("{\"type\":\"order_add\",\"title\":\"新订单\",\"content\":\"1\"}");
        push("{\"type\":\"order_add\",\"title\":\"新订单\",\"content\":\"2\"}");
        push("{\"type\":\"reserve_add\",\"title\":\"新预约\",\"content\":\"3\"}");
        // Two order_add pushes give "2" on tab 1, and one reserve_add push gives "1" on tab 2.
        assertEquals("2", badge(main, 1));
        assertEquals("1", badge(main, 2));

        // With the app in the background, the fourth order push is still stored, but tab 1 keeps
        // showing "2".
        appInFront(false);
        push("{\"type\":\"order_add\",\"title\":\"新订单\",\"content\":\"4\"}");
        assertEquals("2", badge(main, 1));
        assertEquals(4, -stored + FinalDb.create(main, "DB_MSG_1.db").findAll(TransimissionMsgVO.class).size());
    }

    @Test
    public void aMessageArrivingWhileAnotherAppIsInFrontBecomesANotificationOfItsScreen() {
        signIn("13800000001");
        // With another app in front, the push becomes the first posted notification. Its intent
        // opens BillActivity with message_id passed as the msgId extra.
        appInFront(false);
        push("{\"type\":\"MER_MEMBER_CONSUME\",\"title\":\"会员消费\",\"content\":\"c\","
                + "\"data\":{\"message_id\":\"3\"}}");
        Notification notification = Shadows.shadowOf((NotificationManager) RuntimeEnvironment
                .getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        Intent opens = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BillActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("3", opens.getStringExtra("msgId"));
    }
}
