/*
 * Coin mall entry menu: the exchange row opens the code verification screen, the back button
 * closes this one, and the goods-management row is hidden though its click handler stays wired.
 */
package com.sellevik.merchant.activities.gold;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;

import launcher.ActivityLauncher;

public class GoldActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public int bindLayout() {
		return R.layout.activity_gold;
	}

	@Override
	public void doBusiness(Context context) {
	}

	@Override
	public void initView(View view) {
		findViewById(R.id.btn_left).setOnClickListener(this);
		findViewById(R.id.lv_gold_ex).setOnClickListener(this);
		// Hidden but still given this listener, so the GoldGoodsActivity case below runs only if
		// the row is made visible again.
		findViewById(R.id.lv_gold_manage).setVisibility(View.GONE);
		findViewById(R.id.lv_gold_manage).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText("金币商城");
		findViewById(R.id.tv_right).setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lv_gold_ex:// 验证兑换
				ActivityLauncher.start(mContext,
						GoldExchangeActivity.class, null);
				break;
			case R.id.lv_gold_manage:// 商品管理
				ActivityLauncher.start(mContext,
						GoldGoodsActivity.class, null);
				break;
			case R.id.btn_left:
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
