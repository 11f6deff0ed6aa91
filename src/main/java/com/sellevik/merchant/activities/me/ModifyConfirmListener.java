/*
 * After the user confirms, posts the category's id and name to the modify endpoint with an
 * AsyncHttpRequest and hands the reply to ModifyResultCallback; cancelling does nothing, and the
 * screen stays open.
 */
package com.sellevik.merchant.activities.me;

import com.sellevik.merchant.net.AsyncHttpRequest;
import com.sellevik.merchant.widgets.dialog.DialogCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 描述：修改分类确认事件监听
 */
final class ModifyConfirmListener implements DialogCallback {
	final ModifyClickListener parent;

	ModifyConfirmListener(ModifyClickListener modifyClickListener) {
		parent = modifyClickListener;
	}

	@Override
	public final void onConfirm() {
		List<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
		// Sends the trimmed values that ModifyClickListener stored on the activity before opening
		// the dialog.
		values.add(new BasicNameValuePair("id", parent.activity.editedIndex));
		values.add(new BasicNameValuePair("name", parent.activity.editedName));
		AsyncHttpRequest stateRequest = new AsyncHttpRequest(parent.activity.context, "修改中...",
				"https://api.merchant.example/Api/CustomCategory/modify", values, new ModifyResultCallback(this));
		stateRequest.start();
	}

	@Override
	public final void onCancel() {
	}
}
