/*
 * While the NumberView's isRunning flag holds, runs doLogic then doDraw and sleeps 1000 / 125 = 8
 * ms, about 125 ticks a second.
 */
package com.sellevik.merchant.widgets;

public final class RenderLoop implements Runnable {
    private NumberView view;

    public RenderLoop(NumberView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        while (view.isRunning) {
            try {
                view.doLogic();
                view.doDraw();
                Thread.sleep(1000 / 125);
            }
            catch (Exception ex) {
            }
        }
    }
}
