/*
 * Runs the app end to end on the host under Robolectric. It finds the manifest's launcher activity
 * through the package manager, then follows each activity that starts another until one starts
 * nothing. launch builds every step and idles the looper, so timed hand-offs fire before the next
 * intent is read. print then walks the last activity's view tree depth-first and shows its visible
 * texts, with hints standing in for empty fields.
 */
package com.sellevik.merchant;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * The host's part of a start (mvn -q -Prun test): starts the stand-in back end, resolves the launcher intent, starts that
 * activity, lets the splash run, follows the activity it starts and prints what shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before the first activity is built, so anything it serves is up during start-up.
        StubServer.start();
        Thread.currentThread().setName("main");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0);
        Activity activity = launch(intent.setClassName(info.activityInfo.packageName,
                info.activityInfo.name));
        Intent next;
        // Each launch idles three seconds first, so a delayed hand-off such as the splash's has
        // already fired when the started intent is read.
        while ((next = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            activity = launch(next);
        }
        print(activity);
    }

    /** Starts the activity the intent names and lets its looper and animations run. */
    static Activity launch(Intent intent) throws Exception {
        // Only an intent that names its component works here; a named class that does not extend
        // Activity throws ClassCastException from asSubclass.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        return activity;
    }

    static void print(Activity activity) {
        System.out.println("Showing: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
    }

    static void printTexts(View view) {
        // GONE and INVISIBLE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text is printed as it is; an empty field shows its hint in brackets, so a hint of
            // Phone prints (Phone), and a view with neither prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (!shown.isEmpty()) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
