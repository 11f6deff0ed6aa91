/*
 * Base for the app's screens: onCreate runs a fixed setup sequence, and subclasses fill in the
 * steps declared by ActivityViewContract. It removes the title bar, inflates the layout id from
 * bindLayout and sets it as content. It then hands the same root view to initView, calls
 * doBusiness with the activity, and finally registers the activity with BaseApplication. The typed
 * find helpers cast findViewById results for subclasses and their listeners. A static check
 * reports whether the app's process is out of the foreground or the screen is locked.
 */
package com.sellevik.merchant.activities.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sellevik.merchant.application.BaseApplication;

import java.lang.ref.WeakReference;
import java.util.List;

import zrc.widget.ZrcListView;

/**
 * Activity基类
 */
public abstract class BaseActivity extends FragmentActivity implements ActivityViewContract {
    /**
     * Simple name of the runtime subclass, so each screen logs under its own tag.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Set to this in onCreate; public because helper classes in other packages read it as their
     * Context.
     */
    public Activity mContext = null;
    /**
     * Application object cast in onCreate; the cast throws if the application is not a
     * BaseApplication.
     */
    protected BaseApplication mApplication = null;
    private WeakReference<Activity> mActivity = null;
    private View mContentView = null;

    /**
     * 判断某个应用是否后台运行
     *
     * @return true 表示在后台运行或处于锁屏状态，false表示在前台运行
     */
    public static boolean isBackgroundRunning(Context context) {
        // Only the first running process whose name starts with the package name is checked; when
        // none matches, or the activity service is unavailable, the result is false.
        boolean isBackground = false;
        String packageName = context.getPackageName();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (activityManager != null) {
            List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            for (RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.startsWith(packageName))
                {
                    int importance = appProcess.importance;

                    // A process ranked foreground or visible counts as in front; any other
                    // importance, such as service or cached, counts as background.
                    boolean isActivityFound = ((importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                            && (importance != RunningAppProcessInfo.IMPORTANCE_VISIBLE));

                    // A locked keyguard makes the result true even for a foreground process.
                    boolean isLockedState = keyguardManager.inKeyguardRestrictedInputMode();
                    isBackground = isActivityFound || isLockedState;
                    return isBackground;
                }
            }
        }
        return isBackground;
    }

    /**
     * 获得上下文变量
     */
    public Activity getContext() {
        // Null while the weak reference is unset or once its activity has been garbage-collected.
        Activity reference = null;
        if (mActivity != null) {
            reference = mActivity.get();
        }
        return reference;
    }

    /**
     * The typed helpers cast findViewById; a missing id gives null and a view of another type
     * throws ClassCastException.
     */
    public EditText getEditTextbyId(int id) {
        return (EditText) findViewById(id);
    }

    public ImageView getImageViewbyId(int id) {
        return (ImageView) findViewById(id);
    }

    public ListView getListViewbyId(int id) {
        return (ListView) findViewById(id);
    }

    public TextView getTextViewbyId(int id) {
        return (TextView) findViewById(id);
    }

    public ZrcListView getZrcListViewbyId(int id) {
        return (ZrcListView) findViewById(id);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mContext = this;
        // Inflated without a parent, so layout parameters declared on the root are dropped and
        // setContentView gives it match-parent size.
        mContentView = LayoutInflater.from(this).inflate(
                bindLayout(), null);
        setContentView(mContentView);
        mApplication = (BaseApplication) getApplicationContext();
        // initView gets the root before doBusiness runs, so setup done in initView, such as
        // starting a load, precedes doBusiness.
        initView(mContentView);
        doBusiness(this);
        // Registered only after the subclass hooks return; an exception in them skips
        // registration.
        BaseApplication.addActivity(mContext);
    }
}
