/*
 * Runs a camera scanning screen. The preview surface comes up and the camera opens. The on-screen
 * crop frame is mapped into camera coordinates for the decoder, which CaptureActivityHandler
 * drives through the getters here. A successful decode beeps, vibrates and returns the text as the
 * activity result. Resume opens the camera and pause releases it, so initCamera runs once per
 * visible session.
 */
package com.sellevik.merchant.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fcuh.merchant.R;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.camera.CameraManager;
import com.sellevik.merchant.decode.CaptureActivityHandler;
import com.sellevik.merchant.decode.InactivityTimer;

import java.io.IOException;

public class CaptureActivity extends Activity {
    private CaptureActivityHandler cameraHandler;
    /**
     * Crop rectangle in camera pixels, filled by initCamera and read through the getters. It stays
     * at zero until cameraReady is true.
     */
    private int cropLeft = 0;
    private int cropTop = 0;
    private int cropWidth = 0;
    private int cropHeight = 0;
    private RelativeLayout containerLayout = null;
    private RelativeLayout cropLayout = null;
    private boolean cameraReady = false;
    private SurfaceHolder.Callback surfaceCallback = new CaptureSurfaceCallback(this);
    private MediaPlayer beepPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private InactivityTimer inactivityTimer;
    /**
     * When already true on resume, the camera opens at once instead of waiting for the surface
     * callback.
     */
    boolean hasSurface;
    /**
     * Rewinds the beep so it can play again on the next scan.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new RewindOnCompletionListener();

    final void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openCamera(surfaceHolder);
            Point cameraResolution = CameraManager.get().getCameraResolution();
            // The camera's x and y are swapped into width and height, so view coordinates map onto
            // a preview with its axes turned.
            int width = cameraResolution.y;
            int height = cameraResolution.x;
            // Multiplying before dividing keeps integer precision. For example, a 540x960
            // container, a crop at 90,200 sized 360x360 and a resolution of 1920x1080 give width
            // 1080 and height 1920. That yields x 180, y 400 and a crop of 720x720. A container
            // still sized 0 makes these divisions throw.
            int x = this.cropLayout.getLeft() * width / this.containerLayout.getWidth();
            int y = this.cropLayout.getTop() * height / this.containerLayout.getHeight();
            int cropWidth = this.cropLayout.getWidth() * width / this.containerLayout.getWidth();
            int cropHeight = this.cropLayout.getHeight() * height / this.containerLayout.getHeight();
            this.cropLeft = x;
            this.cropTop = y;
            this.cropWidth = cropWidth;
            this.cropHeight = cropHeight;
            this.cameraReady = true;
        } catch (IOException e) {
            // If the camera cannot be opened, the screen closes.
            this.finish();
            return;
        } catch (ArithmeticException ae) {
            return;
        } catch (RuntimeException re) {
            this.finish();
            return;
        }

        // The handler is made only after a successful open, and once per session. onPause nulls
        // it, so the next resume builds a new one.
        if (this.cameraHandler == null) {
            this.cameraHandler = new CaptureActivityHandler(this);
        }
    }

    public final boolean isCameraReady() {
        return this.cameraReady;
    }

    public final int getCropLeft() {
        return this.cropLeft;
    }

    public final int getCropTop() {
        return this.cropTop;
    }

    public final int getCropWidth() {
        return this.cropWidth;
    }

    public final int getCropHeight() {
        return this.cropHeight;
    }

    public final void onScanSuccess(String result) {
        this.inactivityTimer.onActivity();
        // beepPlayer is null when sound is off or the beep failed to load, and then the scan stays
        // silent.
        if (this.playBeep && this.beepPlayer != null) {
            this.beepPlayer.start();
        }

        // Vibrates for 200 ms.
        if (this.vibrate) {
            ((Vibrator) this.getSystemService("vibrator")).vibrate(200L);
        }

        // The decoded text is the screen's result, for the screen that started the scan.
        this.setResult(RESULT_OK, new Intent().putExtra("result", result));
        this.finish();
    }

    public final Handler getHandler() {
        return this.cameraHandler;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_qr_scan);
        BaseApplication.addActivity(this);
        CameraManager.init(this.getApplication());
        this.hasSurface = false;
        this.inactivityTimer = new InactivityTimer(this);
        this.containerLayout = (RelativeLayout) this.findViewById(R.id.capture_containter);
        this.cropLayout = (RelativeLayout) this.findViewById(R.id.capture_crop_layout);
        ImageView scanLine = (ImageView) this.findViewById(R.id.capture_scan_line);
        // Type 0 is absolute and type 2 is relative to the parent, so the scan line moves from the
        // top of its parent down to 90% of the parent's height.
        TranslateAnimation scanAnimation = new TranslateAnimation(0, 0.0F, 0, 0.0F, 2, 0.0F, 2, 0.9F);
        scanAnimation.setDuration(1500L);
        // -1 repeats forever, and mode 2 reverses direction on each pass, so the line sweeps down
        // and back every 1.5 s each way.
        scanAnimation.setRepeatCount(-1);
        scanAnimation.setRepeatMode(2);
        scanAnimation.setInterpolator(new LinearInterpolator());
        scanLine.setAnimation(scanAnimation);
    }

    @Override
    protected void onDestroy() {
        this.inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.cameraHandler != null) {
            this.cameraHandler.quit();
            this.cameraHandler = null;
        }

        CameraManager.get().closeCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) this.findViewById(R.id.capture_preview);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (this.hasSurface) {
            this.initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this.surfaceCallback);
            // Type 3 is the push-buffer surface type used for camera preview.
            surfaceHolder.setType(3);
        }

        this.playBeep = true;
        AudioManager audioService = (AudioManager) this.getSystemService("audio");
        // Ringer mode 2 is normal, so silent or vibrate mode turns the beep off for this session.
        if (audioService.getRingerMode() != 2) {
            this.playBeep = false;
        }

        // The player is built once and kept across resumes. Stream 3 is the music stream, which
        // the volume keys then control.
        if (this.playBeep && this.beepPlayer == null) {
            this.setVolumeControlStream(3);
            this.beepPlayer = new MediaPlayer();
            this.beepPlayer.setAudioStreamType(3);
            this.beepPlayer.setOnCompletionListener(this.beepCompletionListener);
            AssetFileDescriptor file = this.getResources().openRawResourceFd(R.raw.beep);

            try {
                this.beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                this.beepPlayer.setVolume(0.5F, 0.5F);
                this.beepPlayer.prepare();
            } catch (IOException e) {
                // A failed load leaves no player, which onScanSuccess treats as no beep.
                this.beepPlayer = null;
            }
        }

        this.vibrate = true;
    }
}
