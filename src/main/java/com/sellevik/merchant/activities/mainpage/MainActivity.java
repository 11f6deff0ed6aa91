/*
 * Hosts the three main tabs (HomePageAcitity, BusinessActivity and MeActivity) in a TabActivity
 * and does start-up work. That work covers analytics and push initialisation, storing this
 * activity in BaseApplication, an update check, and a prompt when a role 2 user's stored flag says
 * their rights changed. Connectivity events trigger a configuration fetch. The back key launches
 * the home screen instead of finishing, so the app keeps running in the background.
 */
package com.sellevik.merchant.activities.mainpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TabActivity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import launcher.ActivityLauncher;

import com.fcuh.merchant.R;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.common.ConnectivityListener;
import com.sellevik.merchant.common.ConnectivityMonitor;
import com.sellevik.merchant.common.PushAliasManager;
import com.sellevik.merchant.common.UmengManager;
import com.sellevik.merchant.common.update.UpdateService;
import com.sellevik.merchant.common.update.UpdateService.UpdateMode;
import com.sellevik.merchant.util.AppHelper;
import com.sellevik.merchant.util.UserSession;
import com.sellevik.merchant.widgets.AppUtils;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends TabActivity implements ConnectivityListener {

    /**
     * tab的class定义
     */
    private Class<?>[] tabClasses = new Class<?>[]{HomePageAcitity.class, BusinessActivity.class,
            MeActivity.class};
    Context context;
    /**
     * The tab to open first, read from the launching intent's tabIndex extra; a missing extra
     * gives 0, the first tab.
     */
    private int tabIndex;

    @Override
    public void onBackPressed() {
        // 返回桌面而不是退出应用
        PackageManager pm = getPackageManager();
        // Resolves whichever activity handles the home intent and launches it as a new task. Back
        // therefore leaves this task in the background and never finishes this activity.
        ResolveInfo resolveInfo = pm
                .resolveActivity(
                        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
                        0);

        // homescreen launcher
        ActivityInfo homeScreenApp = resolveInfo.activityInfo;

        Intent intentStartBd = new Intent(Intent.ACTION_MAIN);
        intentStartBd.addCategory(Intent.CATEGORY_LAUNCHER);

        intentStartBd.setComponent(new ComponentName(homeScreenApp.packageName,
                homeScreenApp.name));
        intentStartBd.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // A missing launcher activity is reported with a toast. A SecurityException also gets a
        // toast and, in addition, logs the intent.
        try {
            startActivity(intentStartBd);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没正常启动", Toast.LENGTH_SHORT).show();

        } catch (SecurityException e) {
            Toast.makeText(this, "存在安全隐患", Toast.LENGTH_SHORT).show();
            Log.e("main", "Launcher does not have the permission to launch "
                    + intentStartBd
                    + ". Make sure to create a MAIN intent-"
                    + "filter for the corresponding activity "
                    + "or use the exported attribute for this activity.", e);
        }

    }

    @Override
    public void onConnect(int networkType) {
        // Fetches configuration on every reported connection, passing the application context
        // rather than this activity.
        AppHelper.getInstance().fetchConfig(this.getApplicationContext());
    }

    @Override
    public void onDisconnect() {

    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;

        // 初始化Umeng
        UmengManager.getInstance().init(this);
        PushManager.getInstance().initialize(this);

        // 保存Context
        BaseApplication.setContext(this);

        // The layout must exist before setupTabs. The icon array lists the three normal drawables,
        // then the three pressed ones, in the same order as tabClasses.
        setContentView(R.layout.main);
        // 设置按钮的标题、图标、以及所关联的Activity
        AppUtils.setupTabs(this, getTabHost(),
                getResources().getStringArray(R.array.tab_main_text),
                new int[]{R.drawable.tab_btn_home_default, R.drawable.tab_btn_business_default,
                        R.drawable.tab_btn_my_default, R.drawable.tab_btn_home_press,
                        R.drawable.tab_btn_business_press, R.drawable.tab_btn_my_press},
                (Class<Activity>[]) tabClasses);

        // Read after setupTabs, so the tabs exist before one is selected.
        tabIndex = getIntent().getIntExtra("tabIndex", 0);
        AppUtils.setCurrentTab(tabIndex);

        ConnectivityMonitor.getInstance().addListener(this);
        // Starts the update check in notification mode as soon as the tabs are set up.
        UpdateService.getInstance().start(this, UpdateMode.UPDATE_IN_NOTIFICATION, false);

        // 判断权限是否有更改
        if (UserSession.getUser().getAccount_role() == 2
                && !AppUtils.getBoolPref(context,
                "isUpdateAuthority", true)) {
            // Shown only to role 2 users whose isUpdateAuthority preference is false. A missing
            // preference counts as true, so nothing appears until the preference is written.
            ActivityLauncher.showConfirm(context, "提示",
                    "亲爱的店员，您的当前权限已发生更改",
                    new UpdateAuthorityDialogCallback(this));
        }

    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    protected void onResume() {
        // Paired with MobclickAgent.onPause in onPause, so analytics sessions open and close with
        // this screen's visibility.
        super.onResume();
        // 友盟
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Removes the connectivity listener added in onCreate before the activity is torn down.
        ConnectivityMonitor.getInstance().removeListener(this);
        super.onDestroy();
    }

}
