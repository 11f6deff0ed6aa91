/*
 * Shows a short toast when the photo picker's layout is tapped; duration 0 is the short length.
 */
package com.sellevik.merchant.activities;

import android.view.View;
import android.widget.Toast;

final class PhotoLayoutClickListener implements View.OnClickListener {
    private SelectPicPopupWindow window;

    PhotoLayoutClickListener(SelectPicPopupWindow window) {
        this.window = window;
    }

    @Override
    public final void onClick(View v) {
        Toast.makeText(window.getApplicationContext(), "点击窗口外部关闭", 0).show();
    }
}
