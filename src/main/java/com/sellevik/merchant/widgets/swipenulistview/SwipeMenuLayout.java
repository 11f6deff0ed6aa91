/*
 * Holds one list row as two children side by side: the adapter's row view at full width and a
 * strip of image buttons just past its right edge. The menu is shown only by moving this view's x
 * scroll between 0 and the menu width, either straight from a finger through setOffset or animated
 * by a Scroller that computeScroll advances each frame. Button taps are passed to the owning list
 * with the button's index.
 */
package com.sellevik.merchant.widgets.swipenulistview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.List;

/**
 * One row of a {@link SwipeMenuListView}: the wrapped adapter's row view, with the menu laid out
 * just past its right edge. The menu is revealed by scrolling the row left by up to the menu width.
 */
final class SwipeMenuLayout extends ViewGroup {

    private final LinearLayout menuView;
    private final Scroller scroller;
    private View contentView;
    /**
     * Sum of the item widths, fixed once the constructor ends; it bounds every offset and sizes
     * the menu strip.
     */
    private int menuWidth;
    private int position;
    /**
     * The intended state, set before any animation runs, so it can read true while the row is
     * still sliding.
     */
    private boolean open;

    SwipeMenuLayout(final SwipeMenuListView listView, View contentView, SwipeMenu menu) {
        super(listView.getContext());
        scroller = new Scroller(getContext());
        menuView = new LinearLayout(getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            ImageView itemView = new ImageView(getContext());
            itemView.setScaleType(ImageView.ScaleType.CENTER);
            itemView.setBackground(item.getBackground());
            itemView.setImageDrawable(item.getIcon());
            // Each listener keeps its own copy, so the first button reports index 0 and the second
            // 1.
            final int index = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.onMenuItemClick(SwipeMenuLayout.this, index);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(item.getWidth(),
                    LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            menuView.addView(itemView, params);
            menuWidth += item.getWidth();
        }
        // The row view is then inserted at index 0, so it is always child 0 and the menu child 1.
        addView(menuView);
        setContentView(contentView);
    }

    View getContentView() {
        return contentView;
    }

    /** Puts the adapter's row view in, replacing the previous one when the adapter made a new one. */
    void setContentView(View view) {
        // A recycled row comes back as the same attached view; adding it again would throw, as it
        // already has a parent.
        if (view == contentView) {
            return;
        }
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        addView(view, 0);
    }

    int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    int getMenuWidth() {
        return menuWidth;
    }

    boolean isOpen() {
        return open;
    }

    /** Scrolls the row to offset pixels left of rest, following a finger. */
    void setOffset(int offset) {
        scroller.forceFinished(true);
        // With a 240 px menu, 300 becomes 240 and -20 becomes 0. Stopping the scroller first keeps
        // a running animation from overriding the finger.
        scrollTo(Math.max(0, Math.min(offset, menuWidth)), 0);
    }

    void open() {
        open = true;
        smoothScrollTo(menuWidth);
    }

    void close() {
        open = false;
        smoothScrollTo(0);
    }

    void closeNow() {
        open = false;
        setOffset(0);
    }

    private void smoothScrollTo(int x) {
        scroller.forceFinished(true);
        // At scrollX 100, opening a 240 px menu scrolls by 140 over 250 ms; closing from there
        // scrolls by -100.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        LayoutParams params = contentView.getLayoutParams();
        int height = params == null ? LayoutParams.WRAP_CONTENT : params.height;
        contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                getChildMeasureSpec(heightMeasureSpec, 0, height));
        int rowHeight = contentView.getMeasuredHeight();
        // Exact width and the row's measured height, so each button spans the row's full height.
        menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, rowHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        contentView.layout(0, 0, width, height);
        // Off-screen until scrollX turns positive; at scrollX equal to menuWidth the menu exactly
        // fills the row's right end.
        menuView.layout(width, 0, width + menuWidth, height);
    }
}
