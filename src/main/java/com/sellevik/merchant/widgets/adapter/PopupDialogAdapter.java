/*
 * Builds a styled TextView per item from a string array and reuses recycled rows, setting only
 * their text.
 */
package com.sellevik.merchant.widgets.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One centred line of text per item, for the lists of SelectTypeDialog and CustomDialog.
 */
public class PopupDialogAdapter extends BaseAdapter {

    private final Context context;
    private final String[] items;

    public PopupDialogAdapter(Context context, String[] items) {
        this.context = context;
        // The array is kept, not copied, so changing it changes the rows after
        // notifyDataSetChanged.
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null array gives a count of 0, so the list asks for no rows.
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        // Styling runs only for a new row; a recycled one already has it.
        if (textView == null) {
            textView = new TextView(context);
            // 12 dp in pixels for this screen: density 2 gives 24.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(Color.rgb(51, 51, 51));
            textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }
        textView.setText(items[position]);
        return textView;
    }
}
