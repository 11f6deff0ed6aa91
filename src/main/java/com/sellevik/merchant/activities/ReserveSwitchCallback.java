/*
 * Handles the reserve-switch response for YuYueActivity. It reads the integer "switch" from the
 * JSON string, stores it per account, and shows functionText only when the switch is 0.
 */
package com.sellevik.merchant.activities;

import android.view.View;

import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.UserSession;
import com.sellevik.merchant.widgets.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class ReserveSwitchCallback implements NetUtil.FinishCallback {
  private YuYueActivity activity;

  ReserveSwitchCallback(YuYueActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFail(int state, String message) {

  }

  @Override
  public final void onStart(int state) {

  }

  @Override
  public final void onSuccess(Object obj) {
    String jubile = (String) obj;
    try {
      int reserve = new JSONObject(jubile).getInt("switch");
      // The preference key joins "reserve" with the auth id. For example, {"switch":1} stores "1"
      // and hides the text, while unparsable JSON changes neither the preference nor the view.
      AppUtils.saveStringPref(this.activity.mContext, "reserve" + UserSession.getInstance().getAuthId(), String.valueOf(reserve));

      if (reserve == 0) {
        this.activity.functionText.setVisibility(View.VISIBLE);
      } else {
        this.activity.functionText.setVisibility(View.GONE);
      }
    } catch (JSONException e) {
    }

  }
}
