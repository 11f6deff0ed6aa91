// Stand-in for the support library's SwipeRefreshLayout (only the members this app calls).
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ProgressBar;

/**
 * Holds one scrollable child. Pulling down while that child is at its top drags a spinner in
 * from the top edge; letting go far enough keeps the spinner showing and calls the
 * {@link OnRefreshListener}. {@link #setRefreshing(boolean)} shows or hides the spinner from code
 * without calling the listener.
 */
public class SwipeRefreshLayout extends ViewGroup {

    /** Told when the user pulls far enough to ask for a refresh. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final float DRAG_RATE = 0.5f;
    private static final int SPINNER_SIZE_DP = 40;
    private static final int SPINNER_PADDING_DP = 8;
    private static final int TRIGGER_DP = 64;
    private static final int REST_MARGIN_DP = 16;
    private static final long ANIM_MS = 200;

    private final ProgressBar spinner;
    private final int spinnerSize;
    private final float triggerDistance;
    private final float restOffset;
    private final int touchSlop;

    private View target;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float initialDownY;
    private float initialMotionY;
    private float pull;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        spinnerSize = Math.round(SPINNER_SIZE_DP * density);
        triggerDistance = TRIGGER_DP * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // The support library draws this spinner as a circular image view with its own progress
        // drawable; this stub uses a plain indeterminate ProgressBar on a white oval.
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        spinner.setBackground(circle);
        int pad = Math.round(SPINNER_PADDING_DP * density);
        spinner.setPadding(pad, pad, pad, pad);
        spinner.setElevation(4 * density);
        spinner.setVisibility(View.GONE);
        addView(spinner, new LayoutParams(spinnerSize, spinnerSize));
        // The spinner sits just above the top edge; this translation brings it to its resting place.
        restOffset = spinnerSize + REST_MARGIN_DP * density;

        setChildrenDrawingOrderEnabled(true);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the spinner at rest (true) or hides it (false). The listener is not called.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            this.refreshing = true;
            showSpinnerAtRest();
        } else {
            this.refreshing = false;
            hideSpinner();
        }
    }

    private View target() {
        if (target == null || target.getParent() != this) {
            target = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != spinner) {
                    target = child;
                    break;
                }
            }
        }
        return target;
    }

    private boolean canChildScrollUp() {
        View t = target();
        return t != null && t.canScrollVertically(-1);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Draw the spinner last so it stays on top of the content.
        int spinnerIndex = indexOfChild(spinner);
        if (spinnerIndex < 0) {
            return i;
        }
        if (i == childCount - 1) {
            return spinnerIndex;
        }
        return i >= spinnerIndex ? i + 1 : i;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        View t = target();
        if (t != null) {
            int w = Math.max(0, width - getPaddingLeft() - getPaddingRight());
            int h = Math.max(0, height - getPaddingTop() - getPaddingBottom());
            t.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        spinner.measure(MeasureSpec.makeMeasureSpec(spinnerSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(spinnerSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = target();
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    width - getPaddingRight(), height - getPaddingBottom());
        }
        int left = (width - spinnerSize) / 2;
        spinner.layout(left, -spinnerSize, left + spinnerSize, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || target() == null || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                initialDownY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }
                checkDragStart(ev.getY(index));
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || (!dragging && canChildScrollUp())) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                initialDownY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }
                float y = ev.getY(index);
                if (!dragging) {
                    checkDragStart(y);
                }
                if (dragging) {
                    movePull(Math.max(0f, (y - initialMotionY) * DRAG_RATE));
                }
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = ev.getActionIndex();
                // Continue the pull from where it is with the new finger.
                activePointerId = ev.getPointerId(index);
                initialMotionY = ev.getY(index) - pull / DRAG_RATE;
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    releasePull();
                }
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                return false;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    hideSpinner();
                }
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                return false;
            default:
                return true;
        }
    }

    private void checkDragStart(float y) {
        if (!dragging && y - initialDownY > touchSlop) {
            dragging = true;
            initialMotionY = initialDownY + touchSlop;
            pull = 0f;
            spinner.animate().cancel();
            spinner.setTranslationY(0f);
            spinner.setAlpha(0f);
            spinner.setVisibility(View.VISIBLE);
        }
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        int index = ev.getActionIndex();
        if (ev.getPointerId(index) == activePointerId) {
            int other = index == 0 ? 1 : 0;
            activePointerId = ev.getPointerId(other);
            initialMotionY = ev.getY(other) - pull / DRAG_RATE;
            initialDownY = ev.getY(other);
        }
    }

    /** Moves the spinner with the finger; it fades in as the pull nears the trigger distance. */
    private void movePull(float distance) {
        pull = distance;
        float maxTravel = restOffset + triggerDistance / 2f;
        spinner.setVisibility(View.VISIBLE);
        spinner.setTranslationY(Math.min(distance, maxTravel));
        spinner.setAlpha(Math.min(1f, distance / triggerDistance));
        spinner.setRotation(distance);
    }

    private void releasePull() {
        if (pull >= triggerDistance) {
            refreshing = true;
            showSpinnerAtRest();
            if (listener != null) {
                listener.onRefresh();
            }
        } else {
            hideSpinner();
        }
        pull = 0f;
    }

    private void showSpinnerAtRest() {
        spinner.animate().cancel();
        spinner.setVisibility(View.VISIBLE);
        spinner.setRotation(0f);
        spinner.animate().translationY(restOffset).alpha(1f).setDuration(ANIM_MS).start();
    }

    private void hideSpinner() {
        spinner.animate().cancel();
        if (spinner.getVisibility() != View.VISIBLE) {
            spinner.setTranslationY(0f);
            return;
        }
        spinner.animate().translationY(0f).alpha(0f).setDuration(ANIM_MS)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (!refreshing && !dragging) {
                            spinner.setVisibility(View.GONE);
                        }
                    }
                }).start();
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        // A list claims every vertical drag, including the pull at its top, so its request is
        // passed up but not applied here; the pull check above already leaves its scrolling alone.
        if (target() instanceof AbsListView) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(disallow);
            }
            return;
        }
        super.requestDisallowInterceptTouchEvent(disallow);
    }
}
