/*
 * Full-width list dialog pinned near the top of the screen. It shows string items through
 * PopupDialogAdapter, with two entries by default. Items and the click listener must be set before
 * the dialog is first created, because onCreate reads them only once.
 */
package com.sellevik.merchant.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.widgets.adapter.PopupDialogAdapter;

public final class SelectTypeDialog extends Dialog {

    private Context context;
    private AdapterView.OnItemClickListener itemClickListener;
    private ListView listView;
    private String[] items = new String[]{"全部记录", "未接来电"};

    public final void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SelectTypeDialog(Context context) {
        super(context, R.style.no_shadow_dialog);
        this.context = context;
    }

    public final void setItems(String[] items) {
        this.items = items;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.popup_dialog_layout);
        this.listView = (ListView) this.findViewById(R.id.items_list);
        this.listView.setAdapter(new PopupDialogAdapter(this.getContext(), this.items));
        // A null listener leaves the list without click handling.
        if (this.itemClickListener != null) {
            this.listView.setOnItemClickListener(this.itemClickListener);
        }

        Window dialogWindow = this.getWindow();
        // The context must be an Activity, since it is cast to reach the window manager.
        Display display = ((Activity) this.context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = display.getWidth();
        lp.gravity = Gravity.TOP;
        // With top gravity, y moves the window 86 pixels down from the top edge.
        lp.y = 86;
        dialogWindow.setAttributes(lp);
    }
}
