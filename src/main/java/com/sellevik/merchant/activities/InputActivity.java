/*
 * Lets the user edit a dish description of up to 50 characters and hands it back to the calling
 * screen. onCreate reads the "tag" and "dec" extras, fills the field and the counter, then
 * registers the activity as its own TextWatcher so each edit updates the counter and warns at 50.
 * The finish button returns the trimmed text through setResult. The back button asks for
 * confirmation first when the text may have changed.
 */
package com.sellevik.merchant.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.me.goodsmanage.AddGoodsActivtity;
import com.sellevik.merchant.activities.me.goodsmanage.GoodsEditActivity;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.EditTextWatchers;
import com.sellevik.merchant.widgets.dialog.ConfirmDialog;

public class InputActivity extends Activity implements TextWatcher,
		View.OnClickListener {

	private TextView titleView;
	private EditText editText;
	private TextView charCountView;
	private String description;
	private Context context;
	private CharSequence currentText;
	private Intent intent;
	/**
	 * Set from the "tag" extra. The values 1 and 0 pick the two branches in returnResult, and the
	 * default -1 matches neither.
	 */
	private int tag = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = this;

		setContentView(R.layout.activity_store_desc);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_finish).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_finish).setOnClickListener(this);

		titleView = (TextView) this.findViewById(R.id.tv_input_title);
		titleView.setText("菜品描述");

		editText = (EditText) this.findViewById(R.id.edit_store_desc);
		editText.setHint("请输入描述");
		charCountView = (TextView) this.findViewById(R.id.text_char_num);

		Bundle bundle = getIntent().getExtras();
		bundle.getSerializable("storeInfoVO");
		intent = getIntent();
		tag = intent.getIntExtra("tag", -1);
		description = intent.getStringExtra("dec");
		if (description == null)
			description = "";
		if (!TextUtils.isEmpty(description)) {
			editText.setText(description);
			editText.setSelection(description.length());
		}
		// The counter shows at least two digits, e.g. 7 characters gives "字数(07/50)"; it reads
		// description directly, and a missing "dec" extra counts as empty.
		charCountView.setText("字数(" + String.format("%02d", description.length())
				+ "/50)");

		// The listener is added after the initial setText, so filling in the saved description
		// does not fire the watcher or its 50-character toast.
		editText.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				// This local holds the trimmed current text and shadows the field, which still
				// holds the text passed in. If the original is "abc" and the current text is
				// "abd", the lengths match, so the dialog then depends only on
				// EditTextWatchers.watchChanges.
				String description = this.editText.getText().toString().trim();
				if (!TextUtils.isEmpty(this.description)
						|| !TextUtils.isEmpty(description)) {
					if (EditTextWatchers.watchChanges(editText)
							|| description.length() != this.description.length()) {
						ConfirmDialog.showConfirmDialog(this.context, "菜品描述", "是否修改？",
								new InputDialogListener(this));
						return;
					}
				}
				finish();
				return;
			case R.id.btn_finish:
				returnResult();
				return;
		}
	}

	final void returnResult() {
		Intent intent = null;
		// The class put on the intent starts nothing. setResult only hands the intent, with the
		// trimmed text under "dec", back to the activity that started this one for a result. A tag
		// other than 0 or 1 leaves the finish button with no effect.
		if (this.tag == 1) {
			intent = new Intent(this, GoodsEditActivity.class);
			intent.putExtra("dec", this.editText.getText().toString().trim());
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
		if (this.tag == 0) {
			intent = new Intent(this, AddGoodsActivtity.class);
			intent.putExtra("dec", this.editText.getText().toString().trim());
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		this.currentText = s;
		// This counts the untrimmed text, so exactly 50 characters already shows the toast. The
		// check only warns.
		if (this.currentText.length() >= 50)
			DialogUtil.showToast(context, "字数不能超过50字");
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Unlike the check above, this counts the trimmed text, so "ab" followed by two spaces
		// reads "字数(02/50)".
		charCountView.setText("字数("
				+ String.format("%02d", editText.getText().toString().trim()
						.length()) + "/50)");
	}

}
