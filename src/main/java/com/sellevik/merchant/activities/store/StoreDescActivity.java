/*
 * Edits the store's introduction text, with a two-digit character counter shown against a limit of
 * 50. onCreate loads the StoreInfoVO extra into the EditText, and the TextWatcher callbacks then
 * keep the counter current and mark the text as changed. The finish button calls saveIntro, which
 * posts the trimmed text and lets IntroSaveCallback return it. The back button leaves at once when
 * nothing seems edited; otherwise it asks through a confirm dialog whose EditConfirmListener
 * either saves or discards.
 */
package com.sellevik.merchant.activities.store;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.StoreInfoVO;
import com.sellevik.merchant.net.AsyncHttpRequest;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.StatisticsManager;
import com.sellevik.merchant.widgets.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 类描述：编辑店铺描述
 */
public class StoreDescActivity extends Activity implements TextWatcher, OnClickListener {

	Context context;

	private TextView charCountView;
	private StoreInfoVO storeInfo;
	EditText editText;

	/**
	 * The intro as loaded, which back compares against to decide whether to ask before leaving; it
	 * may be null.
	 */
	private String originalIntro;

	private CharSequence latestText;
	/**
	 * Set by the first onTextChanged after the listener is attached, so loading the stored text
	 * does not count as an edit.
	 */
	private boolean textChanged = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = this;
		setContentView(R.layout.activity_store_desc);

		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_finish).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_finish).setOnClickListener(this);

		editText = (EditText) findViewById(R.id.edit_store_desc);
		charCountView = (TextView) findViewById(R.id.text_char_num);
		this.storeInfo = (StoreInfoVO) this.getIntent().getExtras()
				.getSerializable("storeInfoVO");
		// A store with no intro set yet counts as zero characters.
		int length = TextUtils.isEmpty(storeInfo.getIntro()) ? 0 : storeInfo.getIntro().length();
		// %02d pads to two digits, so a length of 7 shows 字数(07/50).
		charCountView.setText("字数(" + String.format("%02d", length) + "/50)");
		originalIntro = storeInfo.getIntro();
		if (!TextUtils.isEmpty(storeInfo.getIntro())) {
			// For longer intros only the first 31 characters are loaded, while the counter still
			// shows the full stored length until the first edit; for example, 60 characters show
			// 60/50.
			if (length > 50) {
				editText.setText(storeInfo.getIntro().subSequence(0, 31));
				editText.setSelection(30);
			} else {
				editText.setText(storeInfo.getIntro());
				editText.setSelection(length);
			}

		}
		// Attached after setText so that loading the stored intro neither sets textChanged nor
		// recomputes the counter.
		editText.addTextChangedListener(this);


	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			String intro = editText.getText().toString().trim();
			if (TextUtils.isEmpty(originalIntro) && TextUtils.isEmpty(intro)) {
				finish();
			} else if (!textChanged && (intro.length() == originalIntro.length())) {
				finish();
			} else {
				// Confirm saves through saveIntro, and cancel discards the edit and finishes.
				ConfirmDialog.showConfirmDialog(context, "店铺描述", "是否修改？", new EditConfirmListener(this));
			}
			break;

		case R.id.btn_finish:
			StatisticsManager.reportEvent(this, "store_introduction_edit", "");
			this.saveIntro();
			break;
		}
	}

	final void saveIntro() {
		// Blank or whitespace-only text is rejected locally, and no request is sent.
		boolean intro = !TextUtils.isEmpty(editText.getText().toString().trim());
		if (!intro) {
			DialogUtil.showToast(this.context, "简介不能为空");
		} else {
			List<BasicNameValuePair> valuePairs = new ArrayList<BasicNameValuePair>();
			valuePairs.add(new BasicNameValuePair("intro", editText.getText().toString().trim()));
			// The reply goes to IntroSaveCallback, which finishes the screen only on returnCode 0.
			AsyncHttpRequest request = new AsyncHttpRequest(this.context, "正在设置",
					"https://api.shop.example/Api/Merchant/modifyIntro", valuePairs,
					new IntroSaveCallback(this));
			request.start();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		textChanged = true;
		this.latestText = s;
		// Only warns at 50 or more characters; the text itself is not cut.
		if (this.latestText.length() >= 50) {
			DialogUtil.showToast(context, "字数不能超过50字");
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The counter uses the trimmed length, while the 50-character warning above uses the
		// untrimmed length.
		charCountView.setText("字数(" + String.format("%02d", editText.getText().toString().trim().length()) + "/50)");
	}

}
