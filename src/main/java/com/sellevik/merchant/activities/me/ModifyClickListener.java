/*
 * Handles the save tap on the modify screen: it stores the trimmed name and index on the activity
 * and, if the name is not empty, opens a confirm dialog whose ModifyConfirmListener sends the
 * change.
 */
package com.sellevik.merchant.activities.me;

import android.text.TextUtils;
import android.view.View;

import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.widgets.dialog.ConfirmDialog;

/**
 * 描述：修改分类点击事件监听
 */
final class ModifyClickListener implements View.OnClickListener {
	ModifyGoodTypeActivity activity;

	ModifyClickListener(ModifyGoodTypeActivity modifyGoodTypeActivity) {
		activity = modifyGoodTypeActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.editedName = activity.nameInput.getText().toString().trim();
		activity.editedIndex = activity.indexInput.getText().toString().trim();
		// Only the name is checked; an empty index still reaches the confirm dialog.
		if (TextUtils.isEmpty(activity.editedName)) {
			DialogUtil.showToast(activity.context, "您未填名称");
		} else {
			ConfirmDialog.showConfirmDialog(activity.context, "修改类", "确定修改吗？", new ModifyConfirmListener(this));
		}
	}
}
