/*
 * Screen for rejecting one appointment with one of two preset reasons. onCreate reads the
 * appointment and its list index from the intent, and the radio group reports the choice through
 * RejectReasonCheckListener. The finish button posts the rejection, and its callback updates the
 * appointment and returns it. The back button returns the same extras without sending a request. A
 * text watcher warns once the text reaches 50 characters.
 */
package com.sellevik.merchant.activities.appointment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;

import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.AppointmentEntity;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.StatisticsManager;
import com.sellevik.merchant.net.AsyncHttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class YuYueRefuseReasonActivity extends Activity implements TextWatcher, View.OnClickListener {
	/**
	 * Stays -1 until a radio button is checked; after that it is 1 or 2, which picks the reason
	 * string resource to send.
	 */
	int selectedReason = -1;// 选择拒绝理由
	private RadioGroup reasonGroup;
	private String reason;
	Context context;

	@Override
	public void afterTextChanged(Editable s) {
		int number = s.length();
		// lastText is set by beforeTextChanged, which Android calls before afterTextChanged for
		// the same edit.
		if (lastText.length() >= 50) {
			DialogUtil.showToast(context, "字数大于50字");
			s.delete(-1, 0);
		}
	}

	private CharSequence lastText;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		lastText = s;
	}

	private RadioGroup.OnCheckedChangeListener reasonListener = new RejectReasonCheckListener(this);
	AppointmentEntity business;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				finishWithResult();
				break;
			case R.id.btn_finish: {
				// Without a chosen reason no request is sent and the screen stays open.
				if (selectedReason == -1) {
					DialogUtil.showToast(context, "没有选择拒绝理由");
					return;
				}
				else if (selectedReason == 1) {
					reason = context.getResources().getString(R.string.reject_reason1);
				}
				else if (selectedReason == 2) {
					reason = context.getResources().getString(R.string.reject_reason2);
				}
				// The event is reported before the request, so it is recorded even when the
				// rejection later fails.
				StatisticsManager.getInstance().reportEvent(context, "appointment_no_complete",
						String.valueOf(selectedReason));
				final int pos = index;
				List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
				param.add(new BasicNameValuePair("id", business.getId() + ""));
				param.add(new BasicNameValuePair("deal", "1"));
				param.add(new BasicNameValuePair("reason", reason));
				new AsyncHttpRequest(context, "处理中", "https://api.shop.example/Api/Reserve/reserveDeal", param,
						new RejectRequestCallback(this, "处理失败")).start();
			}
		}
	}

	/**
	 * List position read from the launching intent and echoed back unchanged in the result.
	 */
	private int index;

	/**
	 * Shared by the back button and a successful rejection. business is returned as it stands at
	 * that point, for example with status 4 after a success.
	 */
	final void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("index", index);
		intent.putExtra("appointmentVO", business);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = YuYueRefuseReasonActivity.this;
		index = getIntent().getExtras().getInt("index");
		business = (AppointmentEntity) getIntent().getExtras().getSerializable("appointmentVO");
		setContentView(R.layout.activity_reject_reason);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_finish).setOnClickListener(this);
		reasonGroup = (RadioGroup) findViewById(R.id.rejectgroup);
		findViewById(R.id.rbt_rejeect_one);
		findViewById(R.id.rbt_rejeect_two);
		reasonGroup.setOnCheckedChangeListener(reasonListener);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
