/*
 * Builds the update prompt from dialog_update and routes its two buttons to one
 * OnDialogClickListener. Callers set title and content, show or hide the cancel button and
 * progress bar, and feed download progress through updateProgress while the same dialog stays
 * open.
 */
package com.sellevik.merchant.common.update;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fcuh.merchant.R;

/**
 * Asks whether to update now, and shows the download's progress.
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

    /** The dialog's two buttons. */
    public interface OnDialogClickListener {
        void onPositiveClick();

        void onCancelClick();
    }

    private TextView titleText;
    private TextView contentText;
    private ProgressBar progressBar;
    private Button cancelButton;
    private OnDialogClickListener listener;

    public UpdateDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_update);
        // Back presses and outside taps don't close it, so the user must pick a button or the
        // caller must dismiss it.
        setCancelable(false);
        titleText = (TextView) findViewById(R.id.tv_update_title);
        contentText = (TextView) findViewById(R.id.tv_update_content);
        progressBar = (ProgressBar) findViewById(R.id.pb_update);
        cancelButton = (Button) findViewById(R.id.bt_update_cancel);
        cancelButton.setOnClickListener(this);
        // Both buttons share this dialog as listener; onClick tells them apart.
        findViewById(R.id.bt_update_ok).setOnClickListener(this);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setContent(String content) {
        contentText.setText(content);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void showCancelBtn(boolean show) {
        cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showProgressBar(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void updateProgress(long current, long count) {
        // A count of 0 or less leaves the bar unchanged and avoids dividing by zero. Example: 512
        // of 2048 bytes gives 51200 / 2048 = 25 percent, the product taken in long.
        if (count > 0) {
            setProgress((int) (current * 100 / count));
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener clicks do nothing, and the dialog stays open.
        if (listener == null) {
            return;
        }
        // Any view other than the cancel button counts as the positive button.
        if (v == cancelButton) {
            listener.onCancelClick();
        } else {
            listener.onPositiveClick();
        }
    }
}
