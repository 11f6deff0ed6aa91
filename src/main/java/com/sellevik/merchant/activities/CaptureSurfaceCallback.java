/*
 * Tracks the camera preview surface of CaptureActivity through its shared hasSurface flag. The
 * camera is initialized when a surface is first created, and the flag is cleared on destroy, so
 * the next creation initializes it again.
 */
package com.sellevik.merchant.activities;

import android.view.SurfaceHolder;

/**
 * 扫码界面surface回调函数
 */
final class CaptureSurfaceCallback implements SurfaceHolder.Callback {

    /**
     * 扫码的Activity
     */
    private CaptureActivity activity;

    /**
     * SurfaceHolder的回调函数
     * 
     * @param activity
     *            扫码的界面
     */
    CaptureSurfaceCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // The flag check keeps initCamera from running twice for one surface.
        if (!activity.hasSurface) {
            activity.hasSurface = true;
            activity.initCamera(holder);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        activity.hasSurface = false;
    }
}
