package com.sellevik.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fcuh.merchant.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sellevik.merchant.activities.CaptureActivity;
import com.sellevik.merchant.activities.ZbarManager;
import com.sellevik.merchant.camera.CameraManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Scanning: preview frames from the (shadow) camera are decoded by the native zbar library.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest extends ServerTest {

    private ActivityController<CaptureActivity> controller;

    @After
    public void closeScreen() {
        controller.pause().stop().destroy();
    }

    /** Starts the scan screen, lets its preview surface appear and returns the opened camera. */
    private ShadowCamera openScanScreen() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        SurfaceView preview = (SurfaceView) controller.get().findViewById(R.id.capture_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Field camera = CameraManager.class.getDeclaredField("camera");
        camera.setAccessible(true);
        return Shadows.shadowOf((Camera) camera.get(CameraManager.get()));
    }

    /** A landscape NV21 preview frame, white, with the text's QR code (half its height) centred. */
    private static byte[] frame(Point size, String text) throws Exception {
        byte[] frame = new byte[size.x * size.y * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        if (text != null) {
            int side = size.y / 2;
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (code.get(x, y)) {
                        frame[(y + (size.y - side) / 2) * size.x + x + (size.x - side) / 2] = 0;
                    }
                }
            }
        }
        return frame;
    }

    @Test
    public void aQrCodeInThePreviewIsDecodedAndTheScreenBeepsAndCloses() throws Exception {
        ShadowMediaPlayer[] beep = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> beep[0] = shadow);
        ShadowCamera camera = openScanScreen();
        Point size = CameraManager.get().getCameraResolution();
        byte[] frame = frame(size, "order 20240601-0042");

        camera.invokePreviewCallback(frame);
        waitFor(controller.get()::isFinishing);
        assertEquals(ShadowMediaPlayer.State.STARTED, beep[0].getState());
        assertEquals("order 20240601-0042", new ZbarManager().decode(frame, size.x, size.y, false, 0, 0, 0, 0));
    }

    @Test
    public void aFrameWithoutACodeDecodesToNothingAndTheScreenStays() throws Exception {
        ShadowCamera camera = openScanScreen();
        camera.invokePreviewCallback(frame(CameraManager.get().getCameraResolution(), null));
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("decode")) {
                Shadows.shadowOf(looper).idle();
            }
        }
        ShadowLooper.idleMainLooper();
        assertFalse(controller.get().isFinishing());
    }
}
