/*
 * Shows the business tab, whose three rows open OrderActivity, YuYueActivity and
 * QCodePayParamActivity with no extras. The back key needs a second press within two seconds to
 * close the screen.
 */
package com.sellevik.merchant.activities.mainpage;

import android.content.Context;
import android.view.View;

import launcher.ActivityLauncher;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.OrderActivity;
import com.sellevik.merchant.activities.YuYueActivity;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.activities.me.QCodePayParamActivity;
import com.sellevik.merchant.util.DialogUtil;

public class BusinessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Zero means no earlier press, so the first back press always shows the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    public int bindLayout() {
        return R.layout.activity_business;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.rl_order).setOnClickListener(this);
        view.findViewById(R.id.rl_yuyue).setOnClickListener(this);
        view.findViewById(R.id.rl_qcode).setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    protected void onResume() {
        super.onResume();



    }

    @Override
    public void onBackPressed() {

        // A press more than 2000 ms after the last toast shows it again and restarts the window. A
        // press within it finishes only this activity; unlike the home tab, it does not end the
        // process.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            DialogUtil.showToast(mContext, "再按一次退出软件");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            this.finish();
        }

    }

    @Override
    public void onClick(View v) {
        // Each row id maps to one screen, and any other id is ignored.
        switch (v.getId()) {
            case R.id.rl_order://订单
                ActivityLauncher.launch(mContext, OrderActivity.class, null);
                break;
            case R.id.rl_yuyue://预约
                ActivityLauncher.launch(mContext, YuYueActivity.class, null);
                break;
            case R.id.rl_qcode://二维码
                ActivityLauncher.launch(mContext, QCodePayParamActivity.class, null);
                break;
            default:
                break;
        }
    }

}
