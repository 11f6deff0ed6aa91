/*
 * Shows the picture to be cropped and lets the user drag crop rectangles over it. The displayed
 * mapping is baseMatrix (rotation plus fit to the view) followed by suppMatrix (zoom and pan).
 * Every change to either matrix is pushed to the ImageView, and to each HighlightView through
 * syncHighlights. A touch picks the first rectangle that claims it; drags then move or resize it
 * while the picture pans to keep it visible, and on release the view animates a zoom towards it
 * and recentres. A bitmap set before the first layout is held back until onLayout.
 */
package com.sellevik.merchant.widgets.cropimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The crop screen's picture view. The bitmap is fitted into the view by a base matrix (at most
 * 3x up) and then zoomed and panned by a second matrix whose scale getScale returns. The crop
 * rectangles in highlightViews are drawn on top and follow single-finger drags.
 */
public class ImageViewTouchBase extends ImageView {

    /**
     * Posts the zoom animation steps to the thread that created the view.
     */
    final Handler handler = new Handler();
    final ArrayList<HighlightView> highlightViews = new ArrayList<HighlightView>();

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    /**
     * Scratch array for Matrix.getValues, reused on every call to getScale.
     */
    private final float[] values = new float[9];
    /**
     * Holds the bitmap and rotation currently shown; its width and height are those after
     * rotation.
     */
    private final RotateBitmap shown = new RotateBitmap(null, 0);
    /** Set when a bitmap arrives before the view has a size; run by onLayout. */
    private Runnable pendingLayout;
    /**
     * Upper bound for zoomTo, recomputed for each bitmap; 1 allows no zoom beyond the fitted size.
     */
    private float maxZoom = 1f;

    /**
     * These fields hold the rectangle and edge flags grabbed by the last ACTION_DOWN, plus the
     * previous touch point, so each ACTION_MOVE applies only the delta since the event before it.
     */
    private HighlightView motionView;
    private int motionEdge;
    private float lastX;
    private float lastY;

    public ImageViewTouchBase(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The runnable is cleared before it runs, so it fires only once.
        Runnable r = pendingLayout;
        if (r != null) {
            pendingLayout = null;
            r.run();
        }
        // Refitting on every layout keeps the picture fitted after a size change, while suppMatrix
        // keeps the user's zoom and pan.
        if (shown.getBitmap() != null) {
            fitBaseMatrix(shown, baseMatrix, true);
            setImageMatrix(getImageViewMatrix());
            syncHighlights();
        }
    }

    /**
     * Shows bitmap, fitted to the view; resetBase also drops any zoom and pan.
     */
    void setImageRotateBitmapResetBase(RotateBitmap bitmap, boolean resetBase) {
        // Before the first layout there is no width to fit against, so the call is replayed from
        // onLayout. A later call made before layout replaces the earlier one.
        if (getWidth() <= 0) {
            pendingLayout = new SetRotateBitmapRunnable(this, bitmap, resetBase);
            return;
        }
        if (bitmap.getBitmap() != null) {
            fitBaseMatrix(bitmap, baseMatrix, true);
        } else {
            baseMatrix.reset();
        }
        super.setImageBitmap(bitmap.getBitmap());
        shown.setBitmap(bitmap.getBitmap());
        shown.setRotation(bitmap.getRotation());
        if (resetBase) {
            suppMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
        // maxZoom is the larger ratio of picture size to view size, times 4. For example, a 4000
        // px wide picture in a 1000 px wide view gives 16.
        maxZoom = shown.getBitmap() == null || getWidth() == 0 || getHeight() == 0 ? 1f
                : Math.max((float) shown.getWidth() / getWidth(), (float) shown.getHeight() / getHeight()) * 4;
    }

    /**
     * Lets go of the bitmap (the caller recycles it).
     */
    public void clear() {
        setImageRotateBitmapResetBase(new RotateBitmap(null, 0), true);
    }

    void add(HighlightView hv) {
        highlightViews.add(hv);
        invalidate();
    }

    /**
     * The zoom factor on top of the fitted size; 1 when not zoomed.
     */
    float getScale() {
        // Only the x scale is read; suppMatrix is only ever scaled equally on both axes and
        // translated, so this value stands for both.
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Bitmap to screen mapping without the rotation, which the crop rectangles use.
     */
    Matrix getUnrotatedMatrix() {
        Matrix m = new Matrix();
        // Uses the same fit scale and centring as the shown picture, computed from its rotated
        // size, and then adds the user's zoom and pan.
        fitBaseMatrix(shown, m, false);
        m.postConcat(suppMatrix);
        return m;
    }

    private Matrix getImageViewMatrix() {
        // Base first, then supplementary, so zoom and pan act in screen space on the fitted
        // picture. The same displayMatrix instance is returned every time.
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    private void fitBaseMatrix(RotateBitmap bitmap, Matrix matrix, boolean withRotation) {
        matrix.reset();
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        // Fits the picture inside the view but enlarges it at most 3x. For example, in a 1080x1920
        // view a 200x100 picture gives min(3, 3) = 3, and a 2000x1000 picture gives min(0.54,
        // 1.92) = 0.54.
        float scale = Math.min(Math.min(getWidth() / w, 3f), Math.min(getHeight() / h, 3f));
        if (withRotation) {
            matrix.postConcat(bitmap.getRotateMatrix());
        }
        matrix.postScale(scale, scale);
        // The translation comes after the scale, so it is in screen pixels and centres the scaled
        // picture.
        matrix.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
    }

    /**
     * Centres the picture on the given axes when it is smaller than the view, and otherwise pulls
     * it back so no empty band shows.
     */
    void center(boolean horizontal, boolean vertical) {
        Bitmap bitmap = shown.getBitmap();
        if (bitmap == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageViewMatrix().mapRect(rect);
        float dx = 0;
        float dy = 0;
        if (vertical) {
            dy = centerDelta(rect.top, rect.bottom, getHeight());
        }
        if (horizontal) {
            dx = centerDelta(rect.left, rect.right, getWidth());
        }
        translate(dx, dy);
    }

    private static float centerDelta(float start, float end, int size) {
        // A picture shorter than the view is moved to leave equal margins, e.g. start 50, end 450,
        // size 800 gives (800 - 400) / 2 - 50 = 150. A longer one closes a gap at its start or
        // end, e.g. start 30 gives -30.
        if (end - start < size) {
            return (size - (end - start)) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }

    private void translate(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
        syncHighlights();
    }

    /**
     * Zooms to scale (at most 4x the bitmap's own size) about the screen point centerX, centerY.
     */
    void zoomTo(float scale, float centerX, float centerY) {
        if (scale > maxZoom) {
            scale = maxZoom;
        }
        // suppMatrix already holds the current scale, so post-scaling by the ratio lands on the
        // target. For example, going from 2 to 3 multiplies by 1.5.
        float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        // center always translates, even by zero, and that also resyncs the crop rectangles to the
        // new zoom.
        center(true, true);
    }

    /**
     * The same, animated over durationMs.
     */
    void zoomTo(float scale, float centerX, float centerY, float durationMs) {
        float startScale = getScale();
        // The value passed is the change in scale per millisecond, e.g. 1 to 2 over 300 ms gives
        // about 0.0033.
        handler.post(new ZoomAnimationRunnable(this, durationMs, System.currentTimeMillis(), startScale,
                (scale - startScale) / durationMs, centerX, centerY));
    }

    private void syncHighlights() {
        for (HighlightView hv : highlightViews) {
            // Each rectangle gets the unrotated mapping and recomputes its drawRect.
            hv.matrix.set(getUnrotatedMatrix());
            hv.invalidate();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (HighlightView hv : highlightViews) {
            hv.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Only the first rectangle in list order that reports a hit takes the gesture; a
                // touch off all of them leaves motionView null.
                for (HighlightView hv : highlightViews) {
                    int edge = hv.getHit(event.getX(), event.getY());
                    if (edge != HighlightView.GROW_NONE) {
                        motionView = hv;
                        motionEdge = edge;
                        lastX = event.getX();
                        lastY = event.getY();
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (motionView != null) {
                    motionView.handleMotion(motionEdge, event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    // Panning after each step keeps a rectangle that is dragged past the screen
                    // edge in view.
                    ensureVisible(motionView);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the view zooms towards the dragged rectangle, and then recentres the
                // picture whether or not anything was dragged.
                if (motionView != null) {
                    zoomToHighlight(motionView);
                }
                motionView = null;
                center(true, true);
                break;
            default:
                break;
        }
        // The event is always consumed, so the following ACTION_MOVE and ACTION_UP events come
        // here.
        return true;
    }

    /**
     * Pans so that the whole crop rectangle is on screen.
     */
    private void ensureVisible(HighlightView hv) {
        Rect r = hv.drawRect;
        // The pan equals the overshoot, e.g. r.left -40 gives dx 40. When both sides overshoot,
        // the left or top side wins.
        int dx = Math.max(0, -r.left);
        if (dx == 0) {
            dx = Math.min(0, getWidth() - r.right);
        }
        int dy = Math.max(0, -r.top);
        if (dy == 0) {
            dy = Math.min(0, getHeight() - r.bottom);
        }
        if (dx != 0 || dy != 0) {
            translate(dx, dy);
        }
    }

    /**
     * Zooms so the crop rectangle fills about 60% of the view, when that differs by over 10%.
     */
    private void zoomToHighlight(HighlightView hv) {
        Rect r = hv.drawRect;
        if (r.width() <= 0 || r.height() <= 0) {
            return;
        }
        // The target makes the rectangle fill 60% of the view, relative to the current zoom. For
        // example, a rectangle 200 px wide in a 1000 px view at scale 1 gives 3, if the height
        // allows it. The result is never below 1.
        float zoom = Math.min(getWidth() * 0.6f / r.width(), getHeight() * 0.6f / r.height()) * getScale();
        zoom = Math.max(1f, zoom);
        // Small changes are skipped. For example, 1.05 against 1 differs by about 4.8%, so no zoom
        // happens.
        if (Math.abs(zoom - getScale()) / zoom > 0.1f) {
            float[] c = new float[] { hv.cropRect.centerX(), hv.cropRect.centerY() };
            // The rectangle's centre, mapped to screen coordinates, becomes the zoom pivot.
            getUnrotatedMatrix().mapPoints(c);
            zoomTo(zoom, c[0], c[1], 300f);
        }
        ensureVisible(hv);
    }
}
