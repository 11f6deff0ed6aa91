/*
 * Single callback that ties a menu button to the row it sits on: position picks the list item and
 * index picks the action.
 */
package com.sellevik.merchant.widgets.swipenulistview;

/**
 * Told when an item of a row's swipe menu is clicked. The index is the item's position in the
 * order it was added to the menu. Returning false closes the menu, returning true leaves it open.
 */
public interface SwipeMenuItemClickListener {

    boolean onMenuItemClick(int position, int index);
}
