package com.sellevik.merchant.activities;

import android.content.Intent;

import launcher.ActivityLauncher;
import com.sellevik.merchant.activities.mainpage.MainActivity;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.bean.StaffAuthVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.UserSession;
import com.sellevik.merchant.widgets.AppUtils;

import java.util.List;

/**
 * Handles the staff-permission refresh requested by PermissionModiy. A non-empty list is saved to
 * the session and may be announced by broadcast with the message id. The app then calls
 * finishAllActivities, opens MainActivity and sets the isUpdateAuthority preference. An empty
 * list, a failed request or no network at start all send the user back to LoginActivity instead.
 * Every path finishes the permission page itself.
 */
final class PermissionUpdateCallback implements NetUtil.CallbackWithList<StaffAuthVO> {

    /**
     * 权限持久对象
     */
    private final UserSession authStore;

    /**
     * 权限更新页
     */
    private PermissionModiy activity;

    /**
     * 构造函数中传入权限更新页和权限持久对象
     * @param activity 权限更新页
     * @param authStore 权限持久对象
     */
    PermissionUpdateCallback(PermissionModiy activity, UserSession authStore) {
        this.authStore = authStore;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(List<StaffAuthVO> data) {
        // An empty list is treated as a failure, not as having no permissions, so the user has to
        // log in again.
        if (data.size() != 0) {
            if (activity.getIntent() != null) {
                activity.title = activity.getIntent().getStringExtra("msgId");
                // "0".equals(null) is false, so a missing msgId falls through to the null check
                // and no broadcast is sent.
                if (!"0".equals(activity.title) && activity.title != null) {
                    Intent intent = new Intent("ab77551d822d1b631a178e1a11699795");
                    intent.putExtra("msgId", activity.title);
                    activity.sendBroadcast(intent);
                }
            }
            authStore.saveStaffAuths(data);
            DialogUtil.showToast(activity.context, "更新权限成功");
            BaseApplication.finishAllActivities();
            ActivityLauncher.launch(activity.context, MainActivity.class, null);
            // The isUpdateAuthority preference is set to true only on this success path.
            AppUtils.saveBooleanPref(activity.context, "isUpdateAuthority",true);
            activity.finish();
        } else {
            DialogUtil.showToast(activity.context, "更新权限失败");
            BaseApplication.finishAllActivities();
            ActivityLauncher.launch(activity.context, LoginActivity.class, null);
            activity.finish();
        }
    }

    @Override
    public final void onFail(int type, String obj) {
        DialogUtil.showToast(activity.context, "更新权限失败");
        // 重新登录进入登录界面
        BaseApplication.finishAllActivities();
        ActivityLauncher.launch(activity.context, LoginActivity.class, null);
        activity.finish();
    }

    @Override
    public final void onStart(int type) {
        // The check happens at request start, so without a connection the user goes to login at
        // once rather than through onFail.
        if (!NetUtil.isNetworkConnected(activity.context)) {
            DialogUtil.showToast(activity.context, "无网络,更新权限失败");
            BaseApplication.finishAllActivities();
            ActivityLauncher.launch(activity.context, LoginActivity.class, null);
            activity.finish();
        }
    }
}
