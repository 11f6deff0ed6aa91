/*
 * Handles the invite-code request for InviteMemberAtivity: it hides the page while loading, then
 * shows either the invite code or the no-data layout.
 */
package com.sellevik.merchant.activities.me;

import android.view.View;

import com.sellevik.merchant.bean.InviteNumberVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.net.NetUtil.FinishCallback;

final class InviteCodeCallback implements FinishCallback {
    
    private InviteMemberAtivity activity;
    
    InviteCodeCallback(InviteMemberAtivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart(int code) {
        // INVISIBLE keeps the layout's space while it is hidden; InviteMemberHandler makes it
        // visible when a QR bitmap arrives.
        activity.rootLayout.setVisibility(View.INVISIBLE);
        if (code == NetUtil.CODE_NO_NETWORK) {
            activity.noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        InviteNumberVO inviteNumber = (InviteNumberVO) obj;

        // A response with no invite code is handled the same way as a failure.
        if (inviteNumber.getInvite_code() == null) {
            activity.rootLayout.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            InviteMemberAtivity.showInviteCode(activity, inviteNumber);
        }
    }

    @Override
    public final void onFail(int code, String message) {
        // Every failure code shows the no-data layout, and the message is never displayed.
        activity.rootLayout.setVisibility(View.GONE);
        activity.noDataLayout.setVisibility(View.VISIBLE);
    }

}
