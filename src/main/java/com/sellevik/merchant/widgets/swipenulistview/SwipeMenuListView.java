/*
 * Sorts each touch gesture into a state on its first clear movement: a mostly vertical drag is
 * left to the list, a horizontal drag past the touch slop slides the touched row, and a gesture
 * that starts while another row is open only closes that row and is consumed whole. The same
 * handleSwipe runs from both onInterceptTouchEvent and onTouchEvent. openRow remembers the last
 * row opened, so one menu is open at a time.
 */
package com.sellevik.merchant.widgets.swipenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows slide left under a horizontal swipe to show a menu of buttons built by a
 * {@link SwipeMenuCreator}. A right swipe, or a tap anywhere but on the menu, closes it again. The
 * adapter given to setAdapter is wrapped in a {@link SwipeMenuAdapter}, which getAdapter returns.
 * With no menu creator set, rows cannot be swiped open.
 */
public class SwipeMenuListView extends ListView {

    private static final int STATE_NONE = 0;
    private static final int STATE_SWIPE = 1;
    private static final int STATE_SCROLL = 2;
    /** The gesture only closed a menu that was open on another row, so it is not passed on. */
    private static final int STATE_SWALLOW = 3;

    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener menuItemClickListener;

    private int touchState;
    private float downX;
    private float downY;
    /**
     * The touched row's scroll offset at the down event, so a drag carries on from an already open
     * row.
     */
    private int downOffset;
    private boolean closeOnTap;
    private SwipeMenuLayout touchRow;
    private SwipeMenuLayout openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    SwipeMenuCreator getMenuCreator() {
        return menuCreator;
    }

    public void setOnMenuItemClickListener(SwipeMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openRow = null;
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(this, adapter));
    }

    void onMenuItemClick(SwipeMenuLayout row, int index) {
        // A listener returning true keeps the menu open; with no listener the row always closes.
        boolean keepOpen = menuItemClickListener != null
                && menuItemClickListener.onMenuItemClick(row.getPosition(), index);
        if (!keepOpen) {
            row.close();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true here sends the row's children a cancel and routes the rest of the gesture
        // to this list's onTouchEvent.
        return handleSwipe(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The down event has already been through onInterceptTouchEvent.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Running startGesture again would find openRow already cleared and lose the swallow
            // state.
            return touchState == STATE_SWALLOW || super.onTouchEvent(ev);
        }
        return handleSwipe(ev) || super.onTouchEvent(ev);
    }

    /** Follows a gesture and returns true for the events the swipe takes from the list. */
    private boolean handleSwipe(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            startGesture(ev);
            return touchState == STATE_SWALLOW;
        case MotionEvent.ACTION_MOVE:
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            if (touchState == STATE_NONE) {
                // The direction is settled once, while the state is still none.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    touchState = STATE_SCROLL;
                } else if (Math.abs(dx) > touchSlop && canSwipe()) {
                    touchState = STATE_SWIPE;
                    cancelListTouch(ev);
                }
            }
            if (touchState == STATE_SWIPE) {
                // A leftward finger raises the offset: from 0, dx = -80 gives 80; from an open 240
                // px row, dx = 100 gives 140.
                touchRow.setOffset(downOffset - (int) dx);
                return true;
            }
            return touchState == STATE_SWALLOW;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            int state = touchState;
            touchState = STATE_NONE;
            if (state == STATE_SWIPE) {
                // A left swipe opens the menu, a right one closes it.
                if (ev.getX() < downX && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Only a finished leftward swipe opens; a cancel always closes.
                    touchRow.open();
                    openRow = touchRow;
                } else {
                    touchRow.close();
                }
                return true;
            }
            // closeOnTap is only set when the touched row is the open row, so touchRow is non-null
            // here; the UP is not passed to the list and its press handling is cancelled, so no
            // item click follows.
            if (state == STATE_NONE && closeOnTap && touchRow.isOpen()) {
                touchRow.close();
                cancelListTouch(ev);
                return true;
            }
            return state == STATE_SWALLOW;
        default:
            return touchState == STATE_SWIPE || touchState == STATE_SWALLOW;
        }
    }

    private void startGesture(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        touchState = STATE_NONE;
        closeOnTap = false;
        touchRow = null;
        int position = pointToPosition((int) downX, (int) downY);
        if (position != INVALID_POSITION) {
            // getChildAt counts visible children only, hence the offset by the first visible
            // position; headers or other child types leave touchRow null.
            View child = getChildAt(position - getFirstVisiblePosition());
            if (child instanceof SwipeMenuLayout) {
                touchRow = (SwipeMenuLayout) child;
            }
        }
        if (openRow != null && openRow.isOpen()) {
            // A down on another row closes the open one and swallows the gesture. On the open row
            // itself the down is compared with the menu's left edge: with right 1080 and scrollX
            // 240 the menu starts at 840, so a down at 500 sets closeOnTap and one at 900 reaches
            // the button.
            if (openRow != touchRow) {
                openRow.close();
                openRow = null;
                touchState = STATE_SWALLOW;
            } else {
                // On the open row a tap on the menu goes to the menu item, anywhere else closes it.
                closeOnTap = downX < touchRow.getRight() - touchRow.getScrollX();
            }
        }
        downOffset = touchRow == null ? 0 : touchRow.getScrollX();
    }

    private boolean canSwipe() {
        // An open row stays swipeable without a creator, so it can still be dragged shut; an empty
        // menu never swipes.
        return touchRow != null && touchRow.getMenuWidth() > 0
                && (menuCreator != null || touchRow.isOpen());
    }

    /** Ends the list's own handling of the gesture: press highlight, long press, item click. */
    private void cancelListTouch(MotionEvent ev) {
        // Keeps an enclosing parent from taking the horizontal drag, then feeds a cancel copy to
        // ListView's own handling, bypassing handleSwipe; the copy is recycled after.
        getParent().requestDisallowInterceptTouchEvent(true);
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }
}
