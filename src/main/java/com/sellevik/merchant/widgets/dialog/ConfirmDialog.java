/*
 * Static helper that builds a TwoButtonDialog from a title, content text and one DialogCallback.
 * Both buttons' listeners share that callback.
 */
package com.sellevik.merchant.widgets.dialog;

import android.content.Context;

/**
 * 确认对话框.
 */

public final class ConfirmDialog {

    public String defaultType = "x";
    public String unknownType = "unknown";
    public String cellType = "cell";
    public String wifiType = "wifi";

    /**
     * Shows a TwoButtonDialog with fixed button labels; each button dismisses it before calling the
     * matching callback method.
     */
    public static void showConfirmDialog(final Context ctx,
                                         String title,
                                         String content,
                                         DialogCallback confirmCallback
    ) {
        // A new dialog is created on each call; nothing is kept between calls.
        final TwoButtonDialog dialog = new TwoButtonDialog(ctx);

        dialog.setTitleText(title);
        dialog.setContentText(content);
        dialog.setOkText("设置");
        dialog.setCancelText("取消");
        dialog.setCancelListener(new CancelClickListener(dialog, confirmCallback));
        dialog.setOkListener(new ConfirmClickListener(dialog, confirmCallback));
        dialog.show();
    }
}
