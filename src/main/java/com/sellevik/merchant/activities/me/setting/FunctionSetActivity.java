/*
 * Settings screen with two switches, dishes ordering and booking, each wired to a listener that
 * reports the change and sends it to the server. The dishes switch starts from the "dishes"
 * boolean preference. The booking switch starts from a cached value kept per account. When nothing
 * is cached, its state is fetched with a GET, and BookingStatusCallback both applies and caches
 * the result. The context field and both toggles are package-visible because the listeners and
 * callbacks read them.
 */
package com.sellevik.merchant.activities.me.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.UserSession;
import com.sellevik.merchant.widgets.AppUtils;
import com.zcw.togglebutton.ToggleButton;

public class FunctionSetActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	private ImageView backButton;
	ToggleButton dishesToggle;
	ToggleButton appointmentToggle;

	static {
		String[] keys = new String[]{"dishes","reserve"};
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_func_set;
	}

	@Override
	public void initView(View view) {
		backButton = (ImageView) findViewById(R.id.btn_back);
		findViewById(R.id.setting_check_update);
		backButton.setOnClickListener(this);

		// 得到监听控件
		dishesToggle = (ToggleButton) findViewById(R.id.btn_diancai);
		appointmentToggle = (ToggleButton) findViewById(R.id.btn_appointment);


		// 设置监听
		dishesToggle.setOnToggleChanged(new DishesToggleListener(this));
		appointmentToggle.setOnToggleChanged(new AppointmentToggleListener(this));

		// Defaults to true when never saved. A saved false leaves the toggle as the layout sets
		// it, because only the on case is applied.
		boolean dishesState = AppUtils.getBoolPref(context, "dishes", true);//获得保存的状态
		if (dishesState) {
			dishesToggle.setToggleOn();
		}
		// Booking starts on, so it stays on while the GET below is pending or if its response
		// can't be parsed.
		appointmentToggle.setToggleOn();
//获得是否开启预约
		// The key includes the auth id, so each account keeps its own booking setting.
		String reserveState = AppUtils.getStringPref(mContext, "reserve"+UserSession.getAuthId(), "");//获得保存的状态
		if("".equals(reserveState)){

			NetUtil.queryObjectByGet(mContext,"正在加载","https://api.shop.example/v2/settings/bookin",false,null, new BookingStatusCallback(this));

		}else if("0".equals(reserveState)){
			// "0" turns booking off; any other non-empty cached value turns it on.
			appointmentToggle.setToggleOff();

		}else{
			appointmentToggle.setToggleOn();
		}

	}

	@Override
	public void doBusiness(Context mContext) {

	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		// Assigned before super.onCreate so it is already set if the base class's onCreate calls
		// initView, which reads it.
		context = this;
		super.onCreate(paramBundle);
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
			case R.id.btn_back:
				finish();
				break;

		}
	}
}
