/*
 * Confirmation screen shown after a rebate invoice request. It lets the user finish through the
 * right header text or open the request history, and it hides the back button.
 */
package com.sellevik.merchant.activities.me.draw;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.application.BaseApplication;

import launcher.ActivityLauncher;

/**
 * 
 * @ClassName ResultActivity
 * @Action 让利发票申请成功
 */
public class ResultActivity extends BaseActivity implements View.OnClickListener {
	private TextView doneText;

	@Override
	public int bindLayout() {
		return R.layout.activity_bill_result;
	}

	@Override
	public void doBusiness(Context mContext) {

	}

	@Override
	public void initView(View view) {
		doneText = (TextView) findViewById(R.id.tv_right);
		findViewById(R.id.tv_bill_relust_next).setOnClickListener(this);
		doneText.setOnClickListener(this);
		doneText.setText("完成");
		// With the back button gone, the header text and the history link are the on-screen exits.
		findViewById(R.id.btn_left).setVisibility(View.GONE);
		((TextView) findViewById(R.id.tv_title)).setText("让利发票申请");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 完成
		case R.id.tv_right:
			finish();
			break;
		case R.id.bt_base_header_ritht_addgoods:
			BaseApplication.c();
			break;
		// 查看申请记录
		case R.id.tv_bill_relust_next:
			// Uses mContext from the base activity, since this class keeps no context field.
			ActivityLauncher.launch(mContext, BillListActivity.class, null);
			break;
		default:
			break;
		}
	}
}
