/*
 * Copies the list into an array for PopupDialogAdapter; later changes to the list don't reach the
 * adapter.
 */
package com.sellevik.merchant.widgets.adapter;

import android.content.Context;

import java.util.List;

/**
 * The item list of CustomDialog: one centred line of text per item, as PopupDialogAdapter shows
 * them. A null list is empty.
 */
public final class ItemDialogAdapter extends PopupDialogAdapter {

    public ItemDialogAdapter(Context context, List<String> items) {
        super(context, items == null ? null : items.toArray(new String[0]));
    }
}
