/*
 * Abstract activity for editing a goods category: it fills two inputs from the id and name extras
 * of its starting intent and titles the screen 修改分类. The inputs start with hidden cursors that
 * show once tapped. The back and finish buttons go to EditTypeCloseListener and
 * EditTypeSaveListener, each built around this activity.
 */
package com.sellevik.merchant.activities.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.widgets.PullRefreshHelper;

/**
 * 描述：商品分类编辑activity
 */
public abstract class EditGoodTypeActivity extends Activity implements View.OnClickListener {
	private RelativeLayout backButton;
	private TextView finishButton;

	Context context;

	EditText nameInput;
	EditText indexInput;

	String editedName;
	String editedIndex;
	private String originalId;
	private String originalName;
	private Intent intent;
	private TextView titleView;

	/**
	 * 激活编辑框
	 */
	@Override
	public void onClick(View v) {
		// Cursors are hidden in onCreate; tapping an input shows its cursor, and nothing here
		// hides it again.
		switch (v.getId()) {
		case R.id.input_name:
			nameInput.setCursorVisible(true);
			break;
		case R.id.input_index:
			indexInput.setCursorVisible(true);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_good_type);
		context = this;

		intent = getIntent();
		originalId = intent.getStringExtra("id");
		originalName = intent.getStringExtra("name");

		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("修改分类");
		nameInput = (EditText) findViewById(R.id.input_name);
		indexInput = (EditText) findViewById(R.id.input_index);
		// The id extra must be decimal integer text, since Integer.valueOf throws
		// NumberFormatException for null or non-numeric input and onCreate stops there.
		if (Integer.valueOf(originalId) != null) {
			indexInput.setText(originalId + "");
		}
		// A null or empty name extra leaves the name input blank.
		if (!TextUtils.isEmpty(originalName)) {
			nameInput.setText(originalName);
		}
		nameInput.setOnClickListener(this);
		indexInput.setOnClickListener(this);
		nameInput.setCursorVisible(false);
		indexInput.setCursorVisible(false);
		// Only the name input is passed to setupInput; the index input gets no such setup.
		PullRefreshHelper.setupInput(context, nameInput);

		backButton = (RelativeLayout) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new EditTypeCloseListener(this));
		finishButton = (TextView) findViewById(R.id.btn_finish);
		finishButton.setOnClickListener(new EditTypeSaveListener(this));
	}
}
