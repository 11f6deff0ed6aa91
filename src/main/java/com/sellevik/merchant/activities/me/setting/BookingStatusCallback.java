/*
 * Handles the GET that FunctionSetActivity sends when no booking state is cached. It reads the
 * integer "switch" field, caches it as a string under "reserve" plus the auth id, and sets the
 * booking toggle to match.
 */
package com.sellevik.merchant.activities.me.setting;

import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.UserSession;
import com.sellevik.merchant.widgets.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class BookingStatusCallback implements NetUtil.FinishCallback {
    private FunctionSetActivity activity;

    BookingStatusCallback(FunctionSetActivity paramFunctionSetActivity) {
        this.activity = paramFunctionSetActivity;
    }

    @Override
    public final void onFail(int paramInt, String paramString) {
        DialogUtil.showToast(activity.mContext, "失败：" + paramString);
    }

    @Override
    public final void onStart(int paramInt) {
    }

    @Override
    public final void onSuccess(Object paramObject) {
        String json = (String)paramObject;
        try {
            int reserve = new JSONObject(json).getInt("switch");
            // This fills the key FunctionSetActivity checks first, so later visits take their
            // state from the cache and skip this request.
            AppUtils.saveStringPref(activity.mContext,"reserve"+ UserSession.getAuthId(),String.valueOf(reserve));
            // Only 1 means on; 0 or any other number turns the toggle off.
            if(1==reserve){
                activity.appointmentToggle.setToggleOn();
            }else{
                activity.appointmentToggle.setToggleOff();

            }
        } catch (JSONException localJSONException) {
            // On a parse error nothing is cached, and the toggle keeps the on state
            // FunctionSetActivity set before the request.
            DialogUtil.showToast(activity.mContext,  "数据解析失败");
        }

    }
}
