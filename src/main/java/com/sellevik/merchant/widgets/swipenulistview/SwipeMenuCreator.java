/*
 * One-method callback that fills an empty SwipeMenu before its row layout is built.
 */
package com.sellevik.merchant.widgets.swipenulistview;

/**
 * Fills the swipe menu of a {@link SwipeMenuListView} row with its items; called once for each
 * new row view.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
