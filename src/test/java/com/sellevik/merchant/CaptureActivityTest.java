/*
 * Drives the scan screen under Robolectric without a real camera: it opens CaptureActivity, fires
 * surfaceCreated on the fake preview holder, reaches the camera through CameraManager's private
 * field by reflection, and pushes a synthetic NV21 frame into its preview callback. One test
 * follows a scanned gold code back into the exchange screen and on to the server; the other checks
 * a blank frame leaves the screen open. Every test must set controller, which teardown uses.
 */
package com.sellevik.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sellevik.merchant.activities.CaptureActivity;
import com.sellevik.merchant.activities.gold.ChangeResultActivity;
import com.sellevik.merchant.activities.gold.GoldExchangeActivity;
import com.sellevik.merchant.camera.CameraManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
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
    private ShadowCamera openScanScreen(Intent intent) throws Exception {
        // Gives every media source a 500 ms duration and no preparation delay, so a beep the
        // screen loads has media info to play from.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        controller = Robolectric.buildActivity(CaptureActivity.class, intent).setup();
        SurfaceView preview = (SurfaceView) controller.get().findViewById(R.id.capture_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf(preview).getFakeSurfaceHolder();
        // Each registered callback is told the surface exists, as a real preview surface would
        // report it.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The field is private, so reflection reads it from the instance CameraManager.get()
        // returns.
        Field camera = CameraManager.class.getDeclaredField("camera");
        camera.setAccessible(true);
        return Shadows.shadowOf((Camera) camera.get(CameraManager.get()));
    }

    /** A landscape NV21 preview frame, white, with the text's QR code (half its height) centred. */
    private static byte[] frame(Point size, String text) throws Exception {
        // NV21 holds a full luminance plane plus half as many chroma bytes, hence width x height x
        // 3 / 2.
        byte[] frame = new byte[size.x * size.y * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        if (text != null) {
            int side = size.y / 2;
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (code.get(x, y)) {
                        // Only the luminance plane is written. For a 640 x 480 frame the code is
                        // 240 px square, offset 120 rows and 200 columns, so its top-left pixel
                        // lands at 120 x 640 + 200 = 77000.
                        frame[(y + (size.y - side) / 2) * size.x + x + (size.x - side) / 2] = 0;
                    }
                }
            }
        }
        return frame;
    }

    @Test
    public void theExchangeScreenScansACodeIntoItsFieldAndExchangesIt() throws Exception {
        signIn("13800000001");
        // Seeds the gold code the scan will carry, so the exchange can find it.
        GoldTest.codes(new Object[] {"GC5001", 1, false});
        GoldExchangeActivity exchange = Robolectric.buildActivity(GoldExchangeActivity.class).setup().get();
        click(exchange, R.id.btn_scan);
        Intent scan = nextStarted(exchange);
        ShadowMediaPlayer[] beep = new ShadowMediaPlayer[1];
        // Keeps the shadow of the next MediaPlayer created, so the beep's state can be checked
        // after the scan.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> beep[0] = shadow);
        ShadowCamera camera = openScanScreen(scan);

        camera.invokePreviewCallback(frame(CameraManager.get().getCameraResolution(), "GC5001"));
        // Decoding runs off the main thread, so the test polls until the screen finishes with its
        // result.
        waitFor(controller.get()::isFinishing);
        assertEquals(ShadowMediaPlayer.State.STARTED, beep[0].getState());
        ShadowActivity scanned = Shadows.shadowOf(controller.get());
        // Hands the scan result to the exchange screen as its onActivityResult would receive it.
        Shadows.shadowOf(exchange).receiveResult(scan, scanned.getResultCode(), scanned.getResultIntent());
        assertEquals("GC5001", ((TextView) exchange.findViewById(R.id.ed_gold_num)).getText().toString());
        click(exchange, R.id.btn_exchange);
        assertEquals(ChangeResultActivity.class.getName(), nextStarted(exchange).getComponent().getClassName());
        assertTrue(server.state.find("gold_codes",
                c -> c.get("verify_code").getAsString().equals("GC5001")).get(0).get("used").getAsBoolean());
    }

    @Test
    public void aFrameWithoutACodeDecodesToNothingAndTheScreenStays() throws Exception {
        ShadowCamera camera = openScanScreen(null);
        camera.invokePreviewCallback(frame(CameraManager.get().getCameraResolution(), null));
        // Waits for the decode thread to work through the frame, then runs the main looper, so any
        // result from the blank frame would have arrived before the check.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("decode")) {
                Shadows.shadowOf(looper).idle();
            }
        }
        ShadowLooper.idleMainLooper();
        assertFalse(controller.get().isFinishing());
    }
}
