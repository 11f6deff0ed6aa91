/*
 * Builds the settings screen: a version label plus entries for update check, settlement password,
 * function settings, about and logout. Entries are hidden or shown by account type, role and staff
 * permissions. initView finds the views and applies visibility. doBusiness then sets the password
 * entry label, so it relies on passwordTipText from initView. Logout starts with a confirmation
 * dialog. The static releaseDevice and requestLogout take the activity and pass it to their
 * callback objects. logout clears the stored user, unbinds the push alias, finishes every activity
 * and opens the login screen. A receiver for "con.passwordexchange" is registered in onCreate and
 * removed in onDestroy.
 */
package com.sellevik.merchant.activities.me;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.LoginActivity;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.activities.me.setting.AboutUsActivity;
import com.sellevik.merchant.activities.me.setting.ChangeTxPasswodActivity;
import com.sellevik.merchant.activities.me.setting.FunctionSetActivity;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.common.PushAliasManager;
import com.sellevik.merchant.common.update.UpdateService;
import com.sellevik.merchant.common.update.UpdateService.UpdateMode;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.Logger;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.StatisticsManager;
import com.sellevik.merchant.util.UserSession;
import com.sellevik.merchant.widgets.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import launcher.ActivityLauncher;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private Button exitButton;
    private ImageView backButton;
    /**
     * Holds the password entry label chosen in doBusiness from the user's pay-password flag.
     */
    String payPasswordLabel;
    private LinearLayout aboutUsLayout;
    private TextView versionText;

    private LinearLayout funcSetLayout;
    private LinearLayout changePasswordLayout;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Created together with the activity and bound to it; registration waits for onCreate.
     */
    private PasswordResetReceiver passwordChangeReceiver = new PasswordResetReceiver(this);
    TextView passwordTipText;

    @Override
    public int bindLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void doBusiness(Context context) {
        // A flag of 1 selects the reset label; any other value selects the set label.
        int has_pw = UserSession.getUser().getPay_password_set();
// set password
        if (has_pw == 1) {
            payPasswordLabel = "重置结算密码";
        } else {
            payPasswordLabel = "设置结算密码";
        }
        String paypasstext = String.valueOf(UserSession.getUser().getPay_password_set());
        new StringBuilder(paypasstext).toString();
        Logger.syncEnabledState();
        passwordTipText.setText(payPasswordLabel);
    }

    @Override
    public void initView(View view) {
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        exitButton = (Button) findViewById(R.id.btn_exit);
        exitButton.setOnClickListener(this);

        funcSetLayout = (LinearLayout) findViewById(R.id.setting_func_set);
        changePasswordLayout = (LinearLayout) findViewById(R.id.setting_change_tixian_password);
        passwordTipText = (TextView) findViewById(R.id.tv_password_tip);

        findViewById(R.id.setting_check_update).setOnClickListener(this);
        findViewById(R.id.setting_change_tixian_password).setOnClickListener(this);
        findViewById(R.id.setting_func_set).setOnClickListener(this);
        findViewById(R.id.setting_about_us).setOnClickListener(this);

        versionText = (TextView) findViewById(R.id.text_app_version);
        // Starts as "V" plus the version name; each branch of the chain below then replaces it.
        versionText.setText("V" + com.sellevik.merchant.common.AppUtils.getVersionName(mContext));
        aboutUsLayout = (LinearLayout) findViewById(R.id.setting_about_us);
        // Compares the API base address with debug and local addresses and appends a matching
        // build tag to the version label.
        if ("https://api.shop.example".equals("https://api.debug.shop.example")) {
            this.versionText.setText("软件版本：" + com.sellevik.merchant.common.AppUtils.getVersionName(mContext) + "(jdebug(https)");
        } else if ("https://api.shop.example".equals("http://api.debug.shop.example")) {
            this.versionText.setText("软件版本：" + com.sellevik.merchant.common.AppUtils.getVersionName(mContext) + "(jdebug(http)");
        } else if ("https://api.shop.example".equals("https://api.local.shop.example")) {
            this.versionText.setText("软件版本：" + com.sellevik.merchant.common.AppUtils.getVersionName(mContext) + "(内网包)");
        } else {
            this.versionText.setText("软件版本：" + com.sellevik.merchant.common.AppUtils.getVersionName(mContext));
        }
        int accountType = UserSession.getInstance().getAccountType();

        // Function settings start hidden; only showIfPermitted can reveal them, and only for
        // account types other than 2.
        this.funcSetLayout.setVisibility(View.GONE);
        // Account type 2 hides both the password and function entries and zeroes the about row's
        // margins.
        if (accountType == 2) {
            this.changePasswordLayout.setVisibility(View.GONE);
            this.funcSetLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            this.aboutUsLayout.setLayoutParams(params);

        } else {
            // For other account types, role 2 hides the settlement password entry; any other role
            // shows it.
            if (UserSession.getInstance().getUser().getAccount_role() == 2) {
                this.changePasswordLayout.setVisibility(View.GONE);
            } else {
                this.changePasswordLayout.setVisibility(View.VISIBLE);
            }
            // showIfPermitted reads indexes 1 and 4 of this array, so it needs at least two
            // entries, and five once entry 1 is found among the staff names.
            String[] actionAuthStrings = getResources().getStringArray(R.array.allright_names);
            List<String> allStaffiActions = new ArrayList<String>();
            allStaffiActions.addAll(UserSession.getInstance().getStaffNames());

            showIfPermitted(actionAuthStrings, allStaffiActions);
        }

    }

    /**
     * Order: clear the stored user, then unbind the push alias saved under "alias" (empty by
     * default), then finish all activities, then open login.
     */
    final void logout() {
// 清除用户和配置本地保存的信息
        UserSession.getInstance().saveUser(null);
        PushAliasManager.getInstance().unbindAlias(mContext, AppUtils.getStringPref(mContext, "alias", ""));
// 清除所有活动
        BaseApplication.finishAllActivities();
        ActivityLauncher.launch(mContext, LoginActivity.class, null);
    }

    // Releases the push device on the server before logging out; logs out locally when offline
    static void releaseDevice(SettingActivity activity) {
        // Offline, the server release is skipped and the local logout runs at once.
        if (!NetUtil.isNetworkConnected(activity.mContext)) {
            activity.logout();
        } else {
            DialogUtil.showProgress(activity.mContext, "正在退出登录");
            List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
            // The device id is read from the "ClientID" preference, defaulting to an empty string,
            // and sent as client_id.
            paramList.add(new BasicNameValuePair("client_id",
                    AppUtils.getStringPref(activity.mContext, "ClientID", "")));
            NetUtil.queryObject(activity.mContext, null, "https://api.shop.example/v2/account/release_device",
                    false, paramList, new SettingCleanupCallback(activity));
        }
    }

    static void requestLogout(SettingActivity activity) {
        // Sends a GET to the logout endpoint with no parameters; the reply goes to a
        // SettingRequestCallback holding the activity.
        NetUtil.queryObjectByGet(activity.mContext, "", "https://api.shop.example/v2/account/logout",
                true, null, new SettingRequestCallback(activity));
    }

    /**
     * Shows function settings when the staff names contain entry 1 of the array. The inner loop
     * also accepts entry 1, which the outer loop just found, so it succeeds whenever the outer
     * loop matches. Example: names ["a", X] with entry 1 = X gives visible. Names holding only
     * entry 4 never match the outer loop, so the entry stays hidden.
     */
    private void showIfPermitted(String[] allStaffiActionsBackground,
                                 List<String> allStaffiActions) {
        boolean permitted = false;
        for (int i = 0; i < allStaffiActions.size(); i++) {
            if (allStaffiActions.get(i).equals(allStaffiActionsBackground[1])) {
                for (int j = 0; j < allStaffiActions.size(); j++) {
                    if (allStaffiActions.get(j).equals(
                            allStaffiActionsBackground[4])
                            || allStaffiActions.get(j).equals(
                            allStaffiActionsBackground[1])) {
                        permitted = true;
                        break;
                    }
                }
                break;
            }
        }
        if (permitted) {
            this.funcSetLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained before registering, because onDestroy uses this manager to unregister.
        this.localBroadcastManager = LocalBroadcastManager.getInstance(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("con.passwordexchange");
        // The same receiver and filter are registered both with the activity and with the local
        // manager, so the action arrives from either kind of broadcast.
        registerReceiver(passwordChangeReceiver, filter);
        this.localBroadcastManager.registerReceiver(passwordChangeReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from both places it was registered in onCreate.
        if (passwordChangeReceiver != null) {
            this.localBroadcastManager.unregisterReceiver(this.passwordChangeReceiver);
            unregisterReceiver(this.passwordChangeReceiver);
        }

    }

    /**
     * Static, so the debounce time carries across instances of this screen.
     */
    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.setting_check_update:
                long currentClickTime = System.currentTimeMillis();
                boolean doIt = false;
                long elapsedTime = currentClickTime - lastClickTime;
                // Taps within 800 ms of the last accepted tap are ignored and do not move
                // lastClickTime. Example: last accepted at 10000; a tap at 10500 (elapsed 500) is
                // dropped, a tap at 10900 (elapsed 900) runs. The first tap sees lastClickTime 0
                // and always runs.
                if (0 < elapsedTime && elapsedTime < 800) {
                    doIt = false;
                } else {
                    lastClickTime = currentClickTime;
                    doIt = true;
                }
                if (doIt) {
                    UpdateService.getInstance().start(mContext,
                            UpdateMode.UPDATE_IN_NOTIFICATION, true);
                }

                break;
            case R.id.setting_func_set:
                // Each navigation entry reports a statistics event before launching its screen.
                StatisticsManager.getInstance().reportEvent(mContext, "set_function_enter", "");
                ActivityLauncher.launch(mContext, FunctionSetActivity.class, null);
                break;
            case R.id.setting_change_tixian_password:
                StatisticsManager.getInstance().reportEvent(mContext, "set_password_edit", "");
                ActivityLauncher.launch(mContext, ChangeTxPasswodActivity.class, null);
                break;
            case R.id.setting_about_us:
                StatisticsManager.getInstance().reportEvent(mContext, "set_about", "");
                ActivityLauncher.launch(mContext, AboutUsActivity.class, null);
                break;
            case R.id.btn_exit:
                StatisticsManager.getInstance().reportEvent(mContext, "set_signout", "");
                askExit();
                break;

            default:
                break;
        }
    }

    void askExit() {
        // Shows the logout confirmation; the answer is handled by a LogoutDialogCallback that
        // holds this activity.
        ActivityLauncher.showConfirmDialog(this, "退出登录", "确定", "取消", "您要退出登录吗", true, new LogoutDialogCallback(this));
    }

}
