/*
 * Feeds a list widget from a growing list of strings, one TextView row per string. Rows use the
 * configurator view's text colour and resources. Callers rebuild the content with clear and
 * addItem, and each call notifies the widget so it redraws at once.
 */
package com.facebook.rebound.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

final class d extends BaseAdapter {
    private final Context context;
    private final List<String> items;
    private SpringConfiguratorView view;

    public d(SpringConfiguratorView view, Context context) {
        super();
        this.view = view;
        this.context = context;
        this.items = new ArrayList<String>();
    }

    /**
     * Notifying after each change keeps getCount in step with what the widget shows.
     */
    public final void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public final void addItem(String item) {
        this.items.add(item);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row id is simply its position, so ids are not stable across clear and addItem.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView wrapper;
        // A recycled row is reused and only gets new text. Styling is applied once, when a fresh
        // TextView is built.
        if (convertView == null) {
            wrapper = new TextView(this.context);
            // -1 for both sizes is MATCH_PARENT, so each row fills the list's width.
            wrapper.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
            // The same density-scaled value is used on all four sides.
            int p = com.facebook.datasource.c.dpToPx(12.0f, view.getResources());
            wrapper.setPadding(p, p, p, p);
            wrapper.setTextColor(view.mTextColor);
        } else {
            wrapper = (TextView) convertView;
        }
        wrapper.setText((CharSequence) this.items.get(position));
        return wrapper;
    }
}
