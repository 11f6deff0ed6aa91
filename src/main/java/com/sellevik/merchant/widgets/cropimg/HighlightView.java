/*
 * Keeps one crop rectangle in bitmap pixels and turns touches on it into moves and resizes. The
 * hosting view copies its own bitmap-to-screen mapping into matrix. getHit classifies a touch
 * against the mapped rectangle, and handleMotion converts finger deltas into bitmap pixels and
 * applies them. After each change drawRect is refreshed, and draw paints it with shading and an
 * outline. setup must run before any other method, because the others read matrix, cropRect and
 * imageRect.
 */
package com.sellevik.merchant.widgets.cropimg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * The crop rectangle drawn over the picture. cropRect is kept in bitmap coordinates; matrix maps
 * it to the screen, where drawRect is the result. A touch near an edge resizes the rectangle, a
 * touch inside it moves it, and it never leaves the bitmap.
 */
final class HighlightView {

    /**
     * The hit values are bits, so one touch can hold two edges. getHit starts from GROW_NONE and
     * ORs edge bits onto it, so a touch on the left and top edges gives 1|2|8 = 11. Only MOVE
     * replaces the value outright.
     */
    static final int GROW_NONE = 1;
    static final int GROW_LEFT_EDGE = 1 << 1;
    static final int GROW_RIGHT_EDGE = 1 << 2;
    static final int GROW_TOP_EDGE = 1 << 3;
    static final int GROW_BOTTOM_EDGE = 1 << 4;
    static final int MOVE = 1 << 5;

    /** Touch slop around an edge, in screen pixels. */
    private static final float HIT_SLOP = 20f;
    /** Smallest crop width, in bitmap pixels. */
    private static final float MIN_SIZE = 25f;

    Matrix matrix;
    /**
     * This is the RectF passed to setup, not a copy, so moves and resizes change the caller's
     * rectangle in place.
     */
    RectF cropRect;
    Rect drawRect;
    private RectF imageRect;
    private boolean keepAspect;
    /**
     * Width over height of the rectangle given to setup; growBy uses it to hold the ratio while
     * resizing.
     */
    private float aspect;
    private boolean focused;

    private final View view;
    private final Paint shadePaint = new Paint();
    private final Paint outlinePaint = new Paint();

    HighlightView(View view) {
        this.view = view;
    }

    void setup(Matrix m, Rect imageRect, RectF cropRect, boolean keepAspect) {
        this.matrix = new Matrix(m);
        this.cropRect = cropRect;
        this.imageRect = new RectF(imageRect);
        this.keepAspect = keepAspect;
        // The ratio comes from the starting rectangle, so the caller must shape cropRect to the
        // wanted ratio before calling setup.
        this.aspect = cropRect.width() / cropRect.height();
        this.drawRect = computeLayout();
        shadePaint.setARGB(125, 50, 50, 50);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
        // The stroke is 2 dp, e.g. 4 px at density 2.
        outlinePaint.setStrokeWidth(2f * view.getResources().getDisplayMetrics().density);
        outlinePaint.setColor(Color.rgb(244, 137, 0));
    }

    void focus() {
        focused = true;
    }

    boolean hasFocus() {
        return focused;
    }

    /**
     * Shades the picture around the rectangle and outlines it.
     */
    void draw(Canvas canvas) {
        // The four bands above, below, left and right of drawRect together shade everything
        // outside it, and only while the rectangle is focused.
        if (focused) {
            int w = view.getWidth();
            int h = view.getHeight();
            canvas.drawRect(0, 0, w, drawRect.top, shadePaint);
            canvas.drawRect(0, drawRect.bottom, w, h, shadePaint);
            canvas.drawRect(0, drawRect.top, drawRect.left, drawRect.bottom, shadePaint);
            canvas.drawRect(drawRect.right, drawRect.top, w, drawRect.bottom, shadePaint);
        }
        canvas.drawRect(drawRect, outlinePaint);
    }

    /**
     * Which edges (or MOVE, or GROW_NONE) a touch at the screen point x, y takes hold of.
     */
    int getHit(float x, float y) {
        // The rectangle is mapped afresh rather than read from drawRect, so the hit test follows
        // the current matrix.
        Rect r = computeLayout();
        // An edge counts only when the touch also lies within the slop band along the other axis.
        // For example, with r.left 100 the left edge is held for x strictly between 80 and 120.
        boolean inY = y >= r.top - HIT_SLOP && y < r.bottom + HIT_SLOP;
        boolean inX = x >= r.left - HIT_SLOP && x < r.right + HIT_SLOP;
        int hit = GROW_NONE;
        if (inY && Math.abs(r.left - x) < HIT_SLOP) {
            hit |= GROW_LEFT_EDGE;
        }
        if (inY && Math.abs(r.right - x) < HIT_SLOP) {
            hit |= GROW_RIGHT_EDGE;
        }
        if (inX && Math.abs(r.top - y) < HIT_SLOP) {
            hit |= GROW_TOP_EDGE;
        }
        if (inX && Math.abs(r.bottom - y) < HIT_SLOP) {
            hit |= GROW_BOTTOM_EDGE;
        }
        // A touch inside the rectangle but away from every edge means move; a touch outside the
        // slop stays GROW_NONE.
        if (hit == GROW_NONE && r.contains((int) x, (int) y)) {
            hit = MOVE;
        }
        return hit;
    }

    /**
     * Applies a finger movement of dx, dy screen pixels to the edges held by edge.
     */
    void handleMotion(int edge, float dx, float dy) {
        Rect r = computeLayout();
        // screen pixels to bitmap pixels
        float sx = cropRect.width() / r.width();
        float sy = cropRect.height() / r.height();
        if (edge == MOVE) {
            cropRect.offset(dx * sx, dy * sy);
            // These two offsets push the rectangle back inside imageRect, first from the left and
            // top, then from the right and bottom, without changing its size.
            cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
            cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));
        } else {
            // growBy grows both sides equally, so dragging the left or top edge outwards, which
            // gives a negative delta, needs its sign flipped. For example, a left-edge drag of -10
            // becomes +10 times sx.
            float gx = (edge & (GROW_LEFT_EDGE | GROW_RIGHT_EDGE)) == 0 ? 0 : dx * sx;
            float gy = (edge & (GROW_TOP_EDGE | GROW_BOTTOM_EDGE)) == 0 ? 0 : dy * sy;
            if ((edge & GROW_LEFT_EDGE) != 0) {
                gx = -gx;
            }
            if ((edge & GROW_TOP_EDGE) != 0) {
                gy = -gy;
            }
            growBy(gx, gy);
        }
        // drawRect must be current on return because the host reads it right afterwards to pan.
        drawRect = computeLayout();
        view.invalidate();
    }

    /**
     * Grows the rectangle by dx on each side horizontally and dy vertically, in bitmap pixels.
     */
    private void growBy(float dx, float dy) {
        // With a fixed ratio the dragged axis decides and the other one follows. For example,
        // aspect 4/3 with dx 8 gives dy 6.
        if (keepAspect) {
            if (dx != 0) {
                dy = dx / aspect;
            } else {
                dx = dy * aspect;
            }
        }
        RectF r = new RectF(cropRect);
        r.inset(-dx, -dy);
        // A grow that would make the rectangle narrower than MIN_SIZE (or shorter than the
        // matching height at a fixed ratio), or larger than the bitmap, is dropped whole and
        // cropRect stays as it was.
        if (r.width() < MIN_SIZE || r.height() < (keepAspect ? MIN_SIZE / aspect : MIN_SIZE)
                || r.width() > imageRect.width() || r.height() > imageRect.height()) {
            return;
        }
        // keep it inside the bitmap
        r.offset(Math.max(0, imageRect.left - r.left), Math.max(0, imageRect.top - r.top));
        r.offset(Math.min(0, imageRect.right - r.right), Math.min(0, imageRect.bottom - r.bottom));
        cropRect.set(r);
    }

    /**
     * The crop rectangle in bitmap pixels.
     */
    Rect getCropRect() {
        // Each side is truncated toward zero, e.g. 10.7 becomes 10.
        return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
    }

    /**
     * Recomputes drawRect after matrix changed.
     */
    void invalidate() {
        drawRect = computeLayout();
    }

    private Rect computeLayout() {
        RectF r = new RectF(cropRect);
        matrix.mapRect(r);
        // Rounded to whole screen pixels for drawing and hit tests.
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }
}
