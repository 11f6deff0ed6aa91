/*
 * Receives the staff permission list during start-up. It stores the list when non-empty, then
 * continues to the main screen. On failure it sends the user to the login screen instead.
 */
package com.sellevik.merchant.activities;

import android.content.Intent;

import com.sellevik.merchant.bean.StaffAuthVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.UserSession;

import java.util.List;

final class StaffAuthCallback implements NetUtil.CallbackWithList<StaffAuthVO> {
    private final UserSession staffStore;
    private SplashActivity activity;

    StaffAuthCallback(SplashActivity activity, UserSession staffStore) {
        this.activity = activity;
        this.staffStore = staffStore;
    }

    @Override
    public final void onStart(int rid) {

    }

    @Override
    public final void onSuccess(List<StaffAuthVO> staffAuths) {
        // An empty list leaves any stored permissions untouched, yet the app still moves on to the
        // main screen.
        if (staffAuths.size() != 0) {
            UserSession.saveStaffAuths(staffAuths);
        }
        activity.goMain();
    }

    @Override
    public final void onFail(int errorCode, String errorMsg) {
        // Finishing the splash screen after starting login keeps Back from returning to it.
        DialogUtil.showToast(activity.context, "需要重新登录");
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
