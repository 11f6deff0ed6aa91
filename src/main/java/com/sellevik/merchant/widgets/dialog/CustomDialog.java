/*
 * Dialog that shows a title and a list from a fixed layout. It sizes its window to 80% of the
 * display width when created.
 */
package com.sellevik.merchant.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.widgets.adapter.ItemDialogAdapter;

public final class CustomDialog extends Dialog {

    private TextView titleView;
    private ListView listView;

    protected CustomDialog(Context context) {
        super(context);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.item_dialog_layout);
        this.titleView = (TextView) this.findViewById(R.id.dialog_title);
        this.titleView.setText(null);
        this.listView = (ListView) this.findViewById(R.id.items_list);
        this.listView.setAdapter(new ItemDialogAdapter(this.getContext(), null));

        // Sizing happens after setContentView in onCreate, so it applies to the first show.
        Window dialogWindow = this.getWindow();
        // 获取屏幕的宽度和高度
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Example: a 1080-pixel display gives (int)(1080*0.8) = 864 pixels. The attributes must be
        // set back on the window to take effect.
        lp.width = (int) ((double) display.getWidth() * 0.8D);
        dialogWindow.setAttributes(lp);
    }

}
