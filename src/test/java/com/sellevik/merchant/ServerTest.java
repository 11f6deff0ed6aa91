package com.sellevik.merchant;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import stubserver.MerchantState;
import stubserver.StubServer;
import zrc.widget.ZrcListView;

/**
 * Base of the tests that talk to the stand-in back end, started once per JVM.
 */
public abstract class ServerTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    /** The screens this test created. */
    private final List<Activity> screens = new ArrayList<>();

    /**
     * Each test is a fresh start of the app: Android names its UI thread "main" (the app's toasts
     * check for that name), and the app's singletons that hold a context from an earlier test
     * (Robolectric gives each test a new application) are dropped, as a new process would have.
     */
    @Before
    public void freshStart() throws Exception {
        Thread.currentThread().setName("main");
        String[][] singletons = {
                {"com.sellevik.merchant.widgets.AppUtils", "prefs"},
                {"com.sellevik.merchant.widgets.AppUtils", "tabHost"},
                {"com.sellevik.merchant.common.update.UpdateService", "instance"},
                {"com.sellevik.merchant.common.update.UpdateNotificationManager", "instance"},
                {"com.sellevik.merchant.common.ConnectivityMonitor", "receiver"},
                {"com.sellevik.merchant.common.ConnectivityMonitor", "listeners"},
                {"com.sellevik.merchant.util.DialogUtil", "loadingDialog"},
                {"com.sellevik.merchant.util.DialogUtil", "progressDialog"},
                {"com.sellevik.merchant.util.ImageLoaderHelper", "bitmapUtils"},
                {"com.sellevik.merchant.widgets.EditTextWithDel", "listener"},
                {"com.sellevik.merchant.camera.CameraManager", "cameraManager"},
        };
        for (String[] singleton : singletons) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks)
                Proxy.newProxyInstance(ActivityLifecycleCallbacks.class.getClassLoader(),
                        new Class<?>[] {ActivityLifecycleCallbacks.class}, (proxy, method, args) -> {
                            if (method.getName().equals("onActivityCreated")) {
                                screens.add((Activity) args[0]);
                            }
                            return null;
                        }));
    }

    /**
     * The screens' timers (the SMS code countdowns, the payment polling) end with the test, as
     * with its process: a tick posted to the main looper while Robolectric sets up the next test
     * would lay out a stale view before that test's application exists.
     */
    @After
    public void stopTimers() throws Exception {
        for (Activity activity : screens) {
            for (Class<?> type = activity.getClass(); type != Activity.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (field.getType() == Timer.class) {
                        field.setAccessible(true);
                        Timer timer = (Timer) field.get(activity);
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                }
            }
        }
    }

    /** Runs the main looper until the condition holds, as the app's requests come back. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The text the stand-in server answers at the address. */
    protected static String page(String url) throws IOException {
        try (InputStream page = new URL(url).openStream()) {
            return new String(page.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Waits for the activity to start another one and returns that intent. */
    /** Ends every session on the server, as an expired login does; restoreSessions brings them back. */
    protected static Map<String, MerchantState.Account> dropSessions() {
        synchronized (server.state) {
            Map<String, MerchantState.Account> sessions =
                    new HashMap<String, MerchantState.Account>(server.state.sessions);
            server.state.sessions.clear();
            return sessions;
        }
    }

    protected static void restoreSessions(Map<String, MerchantState.Account> sessions) {
        synchronized (server.state) {
            server.state.sessions.putAll(sessions);
        }
    }

    /**
     * Asks the list for its next page while no login is valid, waits until that failed page ends
     * the loading, then brings the logins back and refreshes the list from page 1.
     */
    protected static void failNextPageThenRefresh(ZrcListView list) {
        Map<String, MerchantState.Account> sessions = dropSessions();
        ReflectionHelpers.callInstanceMethod(list, "startLoadingMore");
        waitFor(() -> !(Boolean) ReflectionHelpers.getField(list, "loading"));
        restoreSessions(sessions);
        list.refresh();
        waitFor(() -> !(Boolean) ReflectionHelpers.getField(list, "refreshing"));
    }

    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Logs in through the login screen as a user would and returns the screen it opens. */
    protected static Intent signIn(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_login_inputnumber, mobile);
        synchronized (server.state) {
            server.state.smsCodes.remove(mobile);
        }
        click(login, R.id.tv_login_getcode);
        waitFor(() -> server.state.lastSmsCode(mobile) != null);
        type(login, R.id.ed_login_vertifycode, server.state.lastSmsCode(mobile));
        click(login, R.id.bt_login_loginbt);
        return nextStarted(login);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
