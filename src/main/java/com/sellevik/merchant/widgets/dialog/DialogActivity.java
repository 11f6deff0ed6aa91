/*
 * Activity that shows a non-cancelable notice about changed permissions. Its positive button hands
 * off to PermissionChangeCallback, which forwards this activity's msgId.
 */
package com.sellevik.merchant.widgets.dialog;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;

public class DialogActivity extends BaseActivity {
    String msgId;

    @Override
    public int bindLayout() {
        return R.layout.dialogactivity;
    }

    @Override
    public void initView(View view) {
        // msgId comes from the launch intent and must be set before the positive button is
        // pressed, because the callback reads it.
        msgId = getIntent().getStringExtra("msgId");
    }

    @Override
    public void doBusiness(Context mContext) {
        // The activity ignores outside touches and the dialog is not cancelable, leaving the
        // positive button as the way out.
        setFinishOnTouchOutside(false);
        PermissionChangeCallback callback = new PermissionChangeCallback(DialogActivity.this);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(DialogActivity.this);
        builder.cancelable(false);
        builder.titleColor(0xFF000000);
        builder.positiveColorRes(R.color.widget_yellow);
        builder.backgroundColorRes(R.color.tipbackgroundcolor);
        builder.title("提示").content("亲爱的店员，您的当前权限已发生更改，请立即更新权限。").positiveText("确定").callback(callback).build().show();
    }

}
