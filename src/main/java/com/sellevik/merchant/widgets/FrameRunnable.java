/*
 * Shows one CoinAnimator frame, then does one of three things: schedules the next frame, restarts
 * at frame 0, or, at the last frame once finishAfterLoop was called, notifies the end listener.
 */
package com.sellevik.merchant.widgets;

final class FrameRunnable implements Runnable {
    private CoinAnimator owner;

    private final int index;

    FrameRunnable(CoinAnimator owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        owner.imageView.setBackgroundResource(this.owner.frames[this.index]);

        if (this.index == owner.lastIndex) {
            if (owner.stopRequested) {
                // With no listener set, the animation simply stops on the last frame.
                if (owner.endListener != null) {
                    owner.endListener.onFinish();
                }
            }
            else {
                CoinAnimator.postFrame(owner, 0);
            }
        }
        else {
            CoinAnimator.postFrame(owner, this.index + 1);
        }
    }
}
