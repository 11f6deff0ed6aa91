/*
 * Loops frames on an ImageView by swapping its background resource: the constructor shows frame 0
 * and schedules frame 1, and each FrameRunnable schedules the next one through postFrame, wrapping
 * to 0 after the last frame.
 */
package com.sellevik.merchant.widgets;

import android.widget.ImageView;

public final class CoinAnimator {
    private int frameDelay;

    ImageView imageView;

    int[] frames;

    int lastIndex;

    boolean stopRequested;

    AnimationEndListener endListener;

    /**
     * frames must hold at least two resource ids, since frame 1 is scheduled at once.
     */
    public CoinAnimator(ImageView imageView, int[] frames) {
        this.imageView = imageView;
        this.frames = frames;
        frameDelay = 50;
        lastIndex = frames.length - 1;
        this.imageView.setBackgroundResource(this.frames[0]);
        showFrame(1);
    }

    private void showFrame(int index) {
        imageView.postDelayed(new FrameRunnable(this, index), (index == lastIndex && 0 > 0) ? 0 : frameDelay);
    }

    // 供 FrameRunnable 调度下一帧
    static void postFrame(CoinAnimator animator, int index) {
        animator.showFrame(index);
    }

    public final void finishAfterLoop() {
        stopRequested = true;
    }

    public final void setOnFinishListener(AnimationEndListener listener) {
        endListener = listener;
    }
}
