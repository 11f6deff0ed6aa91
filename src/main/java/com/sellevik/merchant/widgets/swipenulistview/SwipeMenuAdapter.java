/*
 * Wraps the list's own adapter so each row carries a swipe menu. When getView is offered an old
 * menu row, it closes it and refills its content from the wrapped adapter. Otherwise it builds a
 * menu through the list's creator and a new row around it. Every other call passes straight
 * through.
 */
package com.sellevik.merchant.widgets.swipenulistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * The adapter a {@link SwipeMenuListView} really shows: it wraps the adapter given to setAdapter
 * and puts each of its row views into a {@link SwipeMenuLayout} together with that row's menu.
 * Data-set observers are registered on the wrapped adapter, so its notifyDataSetChanged redraws
 * the list.
 */
public class SwipeMenuAdapter implements WrapperListAdapter {

    private final SwipeMenuListView listView;
    private final ListAdapter adapter;

    SwipeMenuAdapter(SwipeMenuListView listView, ListAdapter adapter) {
        this.listView = listView;
        this.adapter = adapter;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout row;
        if (convertView instanceof SwipeMenuLayout) {
            row = (SwipeMenuLayout) convertView;
            // The row is closed first, so a recycled row that was left open does not show its menu
            // on another item.
            row.closeNow();
            // The old content view is handed back to the wrapped adapter so it can be reused.
            row.setContentView(adapter.getView(position, row.getContentView(), parent));
        } else {
            // The list view only hands back rows of the same view type, so each row type keeps
            // the menu the creator built for it.
            SwipeMenu menu = new SwipeMenu();
            SwipeMenuCreator creator = listView.getMenuCreator();
            // Without a creator the menu stays empty.
            if (creator != null) {
                creator.create(menu);
            }
            row = new SwipeMenuLayout(listView, adapter.getView(position, null, parent), menu);
        }
        // The position is set on every bind because recycled rows move between positions.
        row.setPosition(position);
        return row;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        // View types pass straight through, so recycling groups rows the same way the wrapped
        // adapter does.
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }
}
