/*
 * Routes the two buttons of a dialog on the input page. Confirm calls InputActivity.returnResult,
 * while cancel only finishes the activity.
 */
package com.sellevik.merchant.activities;

import com.sellevik.merchant.widgets.dialog.DialogCallback;

/**
 * 输入页对话框监听器
 * 
 */
final class InputDialogListener implements DialogCallback {

    /**
     * 输入页对象
     */
    private InputActivity activity;

    /**
     * 构造函数中传入输入页对象
     * 
     * @param activity
     *            输入页对象
     */
    InputDialogListener(InputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.returnResult();
    }

    @Override
    public final void onCancel() {
        activity.finish();
    }
}
