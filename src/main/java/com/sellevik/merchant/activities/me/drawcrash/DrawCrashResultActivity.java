/*
 * Confirmation screen after a settlement: the "index" extra picks the header title, confirm opens
 * CashActivity and closes this screen, and back only closes it.
 */
package com.sellevik.merchant.activities.me.drawcrash;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.base.BaseActivity;

/**
 * 结算成功
 *
 */
public class DrawCrashResultActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Key of the int extra: 0 and 1 pick the two titles, and any other value, or a missing extra
	 * read as -1, leaves the header untouched.
	 */
	public static String EXTRA_INDEX = "index";

	private TextView titleText;
	private TextView confirmText;
	private Intent intent;

	@Override
	protected final void initViews() {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_draw_crash_result);
		titleText = (TextView) findViewById(R.id.tv_title);
		// tv_title is cleared here, and setHeaderTitle below then sets the header for index 0 or
		// 1.
		titleText.setText("");
		confirmText = (TextView) findViewById(R.id.tv_right);
		confirmText.setOnClickListener(this);
		confirmText.setText("确认");
		findViewById(R.id.btn_left).setOnClickListener(this);
		intent = getIntent();
		if (intent != null) {
			int index = intent.getIntExtra(EXTRA_INDEX, -1);
			if (index == 0) {
				setHeaderTitle("结算营业收入");
			} else if (index == 1) {
				setHeaderTitle("结算分成收入");
			}
		}

	}

	@Override
	protected final void initData() {
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_right:// 确定
			// finish follows startActivity, so this screen does not stay on the back stack beneath
			// CashActivity.
			startActivity(new Intent(this, CashActivity.class));
			finish();
			break;
		case R.id.btn_left:
			finish();
			break;
		
		default:
			break;
		}

	};

}
