/*
 * Robolectric tests of SplashActivity. One covers a fresh install, where the splash hands over to
 * a working LoginActivity; the other covers the broadcast it sends when launched with a push
 * message id.
 */
package com.sellevik.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.LoginActivity;
import com.sellevik.merchant.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends ServerTest {

    @Test
    public void newInstallGoesToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets the splash's delayed step run; the test needs that delay to end within 2100 ms of
        // main-looper time.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);

        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Built from the very intent the splash sent, then checked for the get-code text and the
        // login button.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("获取验证码", ((TextView) login.findViewById(R.id.tv_login_getcode)).getText());
        assertNotNull(login.findViewById(R.id.bt_login_loginbt));
    }

    @Test
    public void pushLaunchBroadcastsItsMessageIdButPlainLaunchDoesNot() {
        // Both launches share one application, so their broadcasts collect in one list; an id of
        // "0" is expected to send none, leaving only the broadcast from the "42" launch.
        Robolectric.buildActivity(SplashActivity.class,
                new Intent().putExtra("msgId", "0")).setup();
        Robolectric.buildActivity(SplashActivity.class,
                new Intent().putExtra("msgId", "42")).setup();

        List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getBroadcastIntents();
        assertEquals(1, sent.size());
        // Compared as a literal, so it must match the action string the splash sends exactly.
        assertEquals("ab77551d822d1b631a178e1a11699795", sent.get(0).getAction());
        assertEquals("42", sent.get(0).getStringExtra("msgId"));
    }
}
