/*
 * Shows a contact screen with a channel contact name and phone from the "name" and "phone"
 * preferences, plus a service phone from the layout. Tapping either phone row or its icon reads
 * the number shown in the text view and passes it to dialPhone. dialPhone opens a confirmation
 * dialog whose confirm button dials through ConCustomerDialogCallback. The back button closes the
 * screen, and doBusiness has nothing to do.
 */
package com.sellevik.merchant.activities.me.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.widgets.AppUtils;
import launcher.ActivityLauncher;

/**
 * 联系客服：通道方联系人与电话、客服电话
 */
public class ConCustomerActivity extends BaseActivity implements View.OnClickListener {

	private ImageView channelPhoneIcon, servicePhoneIcon;
	private TextView  servicePhone, titleView, channelPhone, channelPerson;
	private RelativeLayout channelPhoneLayout, servicePhoneLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_con_customer;
	}

	@Override
	public void initView(View view) {
		titleView = (TextView) view.findViewById(R.id.tv_title);
		titleView.setText("联系客服");
		channelPhoneIcon = (ImageView) view.findViewById(R.id.img_channel_phone);
		servicePhoneIcon = (ImageView) view.findViewById(R.id.img_fcuh_phone);
		channelPerson = (TextView) view.findViewById(R.id.tv_channel_persnon);
		channelPhone = (TextView) view.findViewById(R.id.tv_channel_phone);
		servicePhone = (TextView) this.findViewById(R.id.tv_fcuh_phone);
		
		channelPhoneLayout = (RelativeLayout) this.findViewById(R.id.rl_channel_phone);
		servicePhoneLayout = (RelativeLayout) this.findViewById(R.id.rl_fcuh_phone);
		channelPhoneLayout.setOnClickListener(this);
		servicePhoneLayout.setOnClickListener(this);

		String name = AppUtils.getStringPref(this, "name", "");
		// The literal text "null" counts as missing, like an empty value, and leaves the layout's
		// text in place.
		if (!TextUtils.isEmpty(name) && !name.equals("null")) {
			channelPerson.setText(name);
		}

		String phone = AppUtils.getStringPref(this, "phone", "");
		if (!TextUtils.isEmpty(phone) && !phone.equals("null")) {
			channelPhone.setText(phone);
			// The icon listener is attached only when a stored phone exists, but the row listener
			// above is always set, so tapping the row dials whatever text the field holds.
			channelPhoneIcon.setOnClickListener(this);
		}

		view.findViewById(R.id.btn_left).setOnClickListener(this);
		// The service number comes only from the layout, so its icon is always clickable.
		servicePhoneIcon.setOnClickListener(this);
		}

	@Override
	public void doBusiness(Context mContext) {

		}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_channel_phone:
			// Row and icon fall through to the same branch and dial the same number.
			case R.id.img_channel_phone:

			dialPhone(channelPhone.getText().toString().trim());
		break;
		case R.id.rl_fcuh_phone:
		case R.id.img_fcuh_phone:
			dialPhone(servicePhone.getText().toString().trim());
			break;
			case R.id.btn_left:
				finish();
				break;
		}

	}

	/**
	 * The number shown in the dialog and the one dialed later are the same trimmed text, captured
	 * when the dialog opens.
	 */
	private void dialPhone(String phone){

		ActivityLauncher.showConfirmDialog(mContext, "拨打电话", "确定", "取消",
				phone, true, new ConCustomerDialogCallback(this,phone));
	}

}
