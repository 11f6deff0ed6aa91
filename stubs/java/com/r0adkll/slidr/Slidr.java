// Stand-in for slidr's Slidr swipe-to-close helper (only the members this app calls).
package com.r0adkll.slidr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;

/**
 * Lets the user swipe an activity away: the activity's whole content follows the finger from the
 * configured edge, and letting go past a quarter of the screen (or flinging) slides it off and
 * finishes the activity; otherwise it springs back.
 */
public final class Slidr {

    private Slidr() {
    }

    /**
     * Wraps the activity's window content in a frame that handles the swipe. Call it from
     * onCreate, after super.onCreate; setContentView may come before or after.
     */
    public static void attach(Activity activity, SlidrConfig config) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getChildCount() == 0) {
            return;
        }
        View content = decor.getChildAt(0);
        if (content instanceof SlideFrame) {
            return;
        }
        // The sliding part gets its own copy of the window background so it stays opaque while the
        // window background stays visible behind it.
        Drawable windowBackground = decor.getBackground();
        if (content.getBackground() == null && windowBackground != null
                && windowBackground.getConstantState() != null) {
            content.setBackground(windowBackground.getConstantState().newDrawable().mutate());
        }
        ViewGroup.LayoutParams contentParams = content.getLayoutParams();
        decor.removeViewAt(0);
        SlideFrame frame = new SlideFrame(activity, config);
        frame.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.content = content;
        decor.addView(frame, 0, contentParams != null ? contentParams
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The frame that moves the wrapped content with the finger.
     */
    private static final class SlideFrame extends FrameLayout {
        private static final float CLOSE_FRACTION = 0.25f;
        private static final int SCRIM_MAX_ALPHA = 0x99;
        private static final long SETTLE_MAX_MS = 250;

        private final Activity activity;
        private final SlidrPosition position;
        private final float touchSlop;
        private final float minFlingVelocity;
        private final Paint scrimPaint = new Paint();

        View content;
        private float offset;
        private boolean dragging;
        private boolean finishing;
        private float downX;
        private float downY;
        private float lastX;
        private float lastY;
        private int activePointerId = MotionEvent.INVALID_POINTER_ID;
        private VelocityTracker velocityTracker;
        private ValueAnimator settleAnimator;

        SlideFrame(Activity activity, SlidrConfig config) {
            super(activity);
            this.activity = activity;
            this.position = config.getPosition() != null ? config.getPosition() : SlidrPosition.LEFT;
            float sensitivity = Math.max(0.05f, config.getSensitivity());
            ViewConfiguration vc = ViewConfiguration.get(activity);
            // Lower sensitivity needs a longer movement before the swipe takes over.
            this.touchSlop = vc.getScaledTouchSlop() / Math.min(1f, sensitivity);
            this.minFlingVelocity = Math.max(vc.getScaledMinimumFlingVelocity() * 8f,
                    400f * activity.getResources().getDisplayMetrics().density);
            scrimPaint.setColor(0xff000000);
            setWillNotDraw(false);
        }

        private boolean horizontal() {
            return position == SlidrPosition.LEFT || position == SlidrPosition.RIGHT;
        }

        /** +1 when the content moves towards larger x/y, -1 otherwise. */
        private int sign() {
            return position == SlidrPosition.LEFT || position == SlidrPosition.TOP ? 1 : -1;
        }

        private int range() {
            return horizontal() ? getWidth() : getHeight();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (finishing) {
                return true;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startGesture(ev);
                    if (offset != 0f) {
                        // Caught while springing back: take over right away.
                        stopSettle();
                        dragging = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging) {
                        checkDragStart(ev);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    onPointerUp(ev);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    endGesture();
                    break;
                default:
                    break;
            }
            trackVelocity(ev);
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (finishing) {
                return true;
            }
            trackVelocity(ev);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startGesture(ev);
                    trackVelocity(ev);
                    // Keep receiving the gesture even though no child wanted it.
                    return true;
                case MotionEvent.ACTION_MOVE: {
                    if (!dragging) {
                        checkDragStart(ev);
                        return true;
                    }
                    int index = ev.findPointerIndex(activePointerId);
                    if (index < 0) {
                        return true;
                    }
                    float x = ev.getX(index);
                    float y = ev.getY(index);
                    float delta = (horizontal() ? x - lastX : y - lastY) * sign();
                    lastX = x;
                    lastY = y;
                    setOffset(Math.max(0f, Math.min(range(), offset + delta)));
                    return true;
                }
                case MotionEvent.ACTION_POINTER_DOWN: {
                    int index = ev.getActionIndex();
                    activePointerId = ev.getPointerId(index);
                    lastX = ev.getX(index);
                    lastY = ev.getY(index);
                    return true;
                }
                case MotionEvent.ACTION_POINTER_UP:
                    onPointerUp(ev);
                    return true;
                case MotionEvent.ACTION_UP: {
                    if (dragging) {
                        float velocity = 0f;
                        if (velocityTracker != null) {
                            velocityTracker.computeCurrentVelocity(1000);
                            velocity = (horizontal()
                                    ? velocityTracker.getXVelocity(activePointerId)
                                    : velocityTracker.getYVelocity(activePointerId)) * sign();
                        }
                        boolean close = velocity > minFlingVelocity
                                || (offset > range() * CLOSE_FRACTION && velocity > -minFlingVelocity);
                        settleTo(close ? range() : 0f);
                    }
                    endGesture();
                    return true;
                }
                case MotionEvent.ACTION_CANCEL:
                    if (dragging || offset != 0f) {
                        settleTo(0f);
                    }
                    endGesture();
                    return true;
                default:
                    return true;
            }
        }

        private void startGesture(MotionEvent ev) {
            activePointerId = ev.getPointerId(0);
            downX = lastX = ev.getX();
            downY = lastY = ev.getY();
            dragging = false;
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }

        private void endGesture() {
            dragging = false;
            activePointerId = MotionEvent.INVALID_POINTER_ID;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }

        private void trackVelocity(MotionEvent ev) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(ev);
        }

        private void onPointerUp(MotionEvent ev) {
            int index = ev.getActionIndex();
            if (ev.getPointerId(index) == activePointerId) {
                int other = index == 0 ? 1 : 0;
                activePointerId = ev.getPointerId(other);
                lastX = ev.getX(other);
                lastY = ev.getY(other);
                downX = lastX;
                downY = lastY;
            }
        }

        private void checkDragStart(MotionEvent ev) {
            int index = ev.findPointerIndex(activePointerId);
            if (index < 0) {
                return;
            }
            float x = ev.getX(index);
            float y = ev.getY(index);
            float dx = x - downX;
            float dy = y - downY;
            float along = (horizontal() ? dx : dy) * sign();
            float across = Math.abs(horizontal() ? dy : dx);
            if (along > touchSlop && along > across
                    && !childCanScroll(content, (int) downX, (int) downY)) {
                dragging = true;
                stopSettle();
                lastX = x;
                lastY = y;
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
        }

        /** Whether a view under the point can itself scroll the way the finger is moving. */
        private boolean childCanScroll(View view, int x, int y) {
            if (view == null) {
                return false;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                int localX = x + group.getScrollX();
                int localY = y + group.getScrollY();
                for (int i = group.getChildCount() - 1; i >= 0; i--) {
                    View child = group.getChildAt(i);
                    if (child.getVisibility() != View.VISIBLE) {
                        continue;
                    }
                    float cx = localX - child.getLeft() - child.getTranslationX();
                    float cy = localY - child.getTop() - child.getTranslationY();
                    if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                            && childCanScroll(child, (int) cx, (int) cy)) {
                        return true;
                    }
                }
            }
            // The finger moves in +sign direction, so content that can scroll back (-sign) takes it.
            return horizontal() ? view.canScrollHorizontally(-sign())
                    : view.canScrollVertically(-sign());
        }

        private void setOffset(float value) {
            offset = value;
            if (content != null) {
                if (horizontal()) {
                    content.setTranslationX(offset * sign());
                } else {
                    content.setTranslationY(offset * sign());
                }
            }
            invalidate();
        }

        private void stopSettle() {
            if (settleAnimator != null) {
                settleAnimator.cancel();
                settleAnimator = null;
            }
        }

        private void settleTo(final float target) {
            stopSettle();
            final boolean close = target > 0f;
            if (close) {
                finishing = true;
            }
            int size = Math.max(1, range());
            long duration = (long) (SETTLE_MAX_MS * Math.abs(target - offset) / size);
            ValueAnimator animator = ValueAnimator.ofFloat(offset, target);
            animator.setDuration(Math.max(1L, duration));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setOffset((Float) animation.getAnimatedValue());
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (settleAnimator == animation) {
                        settleAnimator = null;
                    }
                    if (close && !cancelled) {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                }
            });
            settleAnimator = animator;
            animator.start();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int size = range();
            if (offset > 0f && size > 0) {
                // Darken the uncovered strip, fading out as the content leaves.
                int alpha = (int) (SCRIM_MAX_ALPHA * (1f - offset / size));
                scrimPaint.setAlpha(Math.max(0, alpha));
                float w = getWidth();
                float h = getHeight();
                switch (position) {
                    case LEFT:
                        canvas.drawRect(0, 0, offset, h, scrimPaint);
                        break;
                    case RIGHT:
                        canvas.drawRect(w - offset, 0, w, h, scrimPaint);
                        break;
                    case TOP:
                        canvas.drawRect(0, 0, w, offset, scrimPaint);
                        break;
                    default:
                        canvas.drawRect(0, h - offset, w, h, scrimPaint);
                        break;
                }
            }
            super.dispatchDraw(canvas);
        }

        @Override
        public void requestDisallowInterceptTouchEvent(boolean disallow) {
            // A child claiming the gesture is respected unless the swipe already took it.
            if (!dragging) {
                super.requestDisallowInterceptTouchEvent(disallow);
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            stopSettle();
            super.onDetachedFromWindow();
        }
    }
}
