/*
 * Shadows for screens built on TabActivity and TabHost. The three empty shadows declare no
 * @Implementation methods, so every call on those classes reaches the framework's own code.
 * HostedActivities keeps one activity per tab id; it is built on the first start and returned by
 * every later call for that id.
 */
package com.sellevik.merchant;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Robolectric fakes TabActivity, TabHost and its TabSpec (tabs never reach the TabWidget). With
 * these shadows the framework's own code runs, and the one part Robolectric can't run, the
 * LocalActivityManager that starts each tab's activity inside its host, builds it as the host
 * would: created and resumed, its window's decor handed to the tab content.
 */
final class TabHostShadows {

    private TabHostShadows() {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivityGroup {
    }

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(LocalActivityManager.class)
    public static class HostedActivities {
        /**
         * One map per shadowed manager, keyed by tab id, so separate hosts never share activities.
         */
        private final Map<String, Activity> started = new HashMap<>();

        @Implementation
        protected Window startActivity(String id, Intent intent) {
            Activity activity = started.get(id);
            // A second start with a known id returns the kept activity's window and ignores the
            // new intent.
            if (activity == null) {
                // Taken through create, start, postCreate and resume but never made visible, so
                // the tab host, not Robolectric, attaches the window's decor.
                activity = Robolectric.buildActivity(loadClass(intent), intent).create().start().postCreate(null).resume().get();
                started.put(id, activity);
            }
            return activity.getWindow();
        }

        @Implementation
        protected Activity getActivity(String id) {
            // Gives null for an id that was never started.
            return started.get(id);
        }

        @SuppressWarnings("unchecked")
        private static Class<? extends Activity> loadClass(Intent intent) {
            try {
                return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                // Rethrown unchecked because startActivity declares no checked exception.
                throw new IllegalStateException(e);
            }
        }
    }
}
