/*
 * Checks which screen a signed-in account reaches when SplashActivity starts, and when
 * PermissionModiy refreshes staff rights. Each test signs in an account with the inherited signIn
 * and edits that account on the shared server.state under its lock. It then builds an activity
 * with start and compares the class name of the intent that activity launched. Saved rights are
 * read back as string prefs, where a right that was never saved reads as the empty default.
 * Clearing the server's sessions after a successful start makes the same start end at
 * LoginActivity.
 */
package com.sellevik.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.sellevik.merchant.activities.LoginActivity;
import com.sellevik.merchant.activities.PermissionModiy;
import com.sellevik.merchant.activities.SplashActivity;
import com.sellevik.merchant.activities.general.GeneralMainActivity;
import com.sellevik.merchant.activities.mainpage.MainActivity;
import com.sellevik.merchant.widgets.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/**
 * Start-up routing of a signed-in user, and the staff permission refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedInStartTest extends ServerTest {

    /**
     * Account number used as the staff account; each staff test sets its rights on the server
     * before building any activity.
     */
    private static final String STAFF = "13800000003";

    private static Intent start(Class<? extends android.app.Activity> type) {
        // Robolectric fully sets up the activity before nextStarted is asked for the intent it
        // launched.
        return nextStarted(Robolectric.buildActivity(type).setup().get());
    }

    private static String pref(String key) {
        Context app = RuntimeEnvironment.getApplication();
        // The empty default lets a right that was never saved be asserted as the empty string.
        return AppUtils.getStringPref(app, key, "");
    }

    private static void revokeSessions() {
        synchronized (server.state) {
            // Done under the same lock as every other edit of server.state here; afterwards the
            // saved sign-in matches no session.
            server.state.sessions.clear();
        }
    }

    @Test
    public void merchantsAndParentMerchantsGoStraightToTheirMainScreens() {
        // Both non-staff accounts are expected to skip any rights check: 13800000001 lands on
        // MainActivity and 13800000002 on GeneralMainActivity.
        signIn("13800000001");
        assertEquals(MainActivity.class.getName(), start(SplashActivity.class).getComponent().getClassName());

        signIn("13800000002");
        assertEquals(GeneralMainActivity.class.getName(),
                start(SplashActivity.class).getComponent().getClassName());
    }

    @Test
    public void staffRightsAreCheckedAtStartAndARefusalLogsOut() {
        signIn(STAFF);
        synchronized (server.state) {
            // Replaced before the start, so the check reads exactly these two codes: TX, which was
            // granted, is expected saved with itself as value, while DD, which was not, stays
            // empty.
            server.state.account(STAFF).rights = Arrays.asList("ZD", "TX");
        }
        assertEquals(MainActivity.class.getName(), start(SplashActivity.class).getComponent().getClassName());
        assertEquals("TX", pref("TX"));
        assertEquals("", pref("DD"));

        // The same start that just succeeded is now expected to be refused and to end at
        // LoginActivity.
        revokeSessions();
        assertEquals(LoginActivity.class.getName(), start(SplashActivity.class).getComponent().getClassName());
    }

    @Test
    public void permissionRefreshSavesTheNewRightsAndRestartsTheMainScreen() {
        signIn(STAFF);
        synchronized (server.state) {
            server.state.account(STAFF).rights = Arrays.asList("YG");
        }
        assertEquals(MainActivity.class.getName(), start(PermissionModiy.class).getComponent().getClassName());
        assertEquals("YG", pref("YG"));
        // ZD is not in the new list, so the refresh must leave it unsaved.
        assertEquals("", pref("ZD"));
        assertTrue(AppUtils.getBoolPref(RuntimeEnvironment.getApplication(), "isUpdateAuthority", false));
    }

    @Test
    public void permissionRefreshWithNoRightsOrARefusalGoesToLogin() {
        signIn(STAFF);
        synchronized (server.state) {
            // An empty rights list is expected to end at LoginActivity, just as a revoked session
            // does.
            server.state.account(STAFF).rights = Collections.emptyList();
        }
        assertEquals(LoginActivity.class.getName(), start(PermissionModiy.class).getComponent().getClassName());

        revokeSessions();
        assertEquals(LoginActivity.class.getName(), start(PermissionModiy.class).getComponent().getClassName());
    }
}
