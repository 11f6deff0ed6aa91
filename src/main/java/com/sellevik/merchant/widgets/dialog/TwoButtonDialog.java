/*
 * Shows a confirmation with a title, a message and two buttons. The setters only record texts and
 * listeners; onCreate, which runs on the first show, inflates the layout, applies them and widens
 * the window to 90% of the display. Only the title can still change on a dialog that is already
 * shown.
 */
package com.sellevik.merchant.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fcuh.merchant.R;

/**
 * Two-button confirmation dialog; texts and listeners set before the first show are applied in
 * onCreate.
 */
public final class TwoButtonDialog extends Dialog {

    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;
    private String okText;
    private String cancelText;
    private String title;
    private String content;
    private TextView titleView;
    /**
     * Kept so onCreate can reach the hosting Activity's window manager.
     */
    private Context context;

    public TwoButtonDialog(Context context) {
        super(context, R.style.loading_dialog);
        this.context = context;
    }

    public final void setOkListener(View.OnClickListener listener) {
        this.okListener = listener;
    }

    public final void setOkText(String okText) {
        this.okText = okText;
    }

    public final void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    public final void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    /**
     * Before onCreate only the stored title changes, and the returned view is null.
     */
    public final TextView setTitleText(String title) {
        this.title = title;
        if (this.titleView != null) {
            // Once onCreate has run, the new title shows at once.
            this.titleView.setText(title);
        }
        return this.titleView;
    }

    /**
     * Content is applied only in onCreate; the title view is returned, null before onCreate.
     */
    public final TextView setContentText(String content) {
        this.content = content;
        return this.titleView;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_comfir);
        this.titleView = (TextView) this.findViewById(R.id.tv_dialog_comfirm_title);
        // Each stored value is applied as it stands, including values that were never set.
        this.titleView.setText(this.title);
        TextView contentView = (TextView) this.findViewById(R.id.tv_dialog_comfirm_content);
        contentView.setText(this.content);
        Button okView = (Button) this.findViewById(R.id.bt_dialog_comfirm_ok);
        okView.setText(this.okText);
        Button cancelView = (Button) this.findViewById(R.id.bt_dialog_comfirm_cancel);
        cancelView.setText(this.cancelText);
        // A button without a listener does nothing, not even dismiss the dialog.
        if (this.okListener != null) {
            // The listener replaces the button's click handling, so it has to call dismiss itself
            // if the dialog should close.
            this.findViewById(R.id.bt_dialog_comfirm_ok).setOnClickListener(this.okListener);
        }

        if (this.cancelListener != null) {
            this.findViewById(R.id.bt_dialog_comfirm_cancel).setOnClickListener(this.cancelListener);
        }

        Window dialogWindow = this.getWindow();
        // context must be an Activity; the cast throws otherwise.
        Display display = ((Activity) this.context).getWindowManager().getDefaultDisplay();
        // Only the width is changed; the height keeps whatever the window attributes already hold.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 90% of the display width, e.g. 1080 px gives 972.
        lp.width = (int) ((double) display.getWidth() * 0.9D);
        dialogWindow.setAttributes(lp);
    }
}
