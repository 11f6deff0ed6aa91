/*
 * Keeps one process-wide camera owner, created by init and fetched by get. openCamera must run
 * before the preview, frame and focus calls, which all do nothing while no camera is open or the
 * preview is stopped. The chosen preview size is stored for decoders to read. The previewing flag
 * keeps start and stop from being repeated on the camera.
 */
package com.sellevik.merchant.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * Owns the one back camera of the scan screen: opens it on a preview surface in portrait, picks
 * the preview size nearest the screen, and hands out single preview frames and focus requests.
 */
public final class CameraManager {

	/**
	 * Null until init runs, so get returns null before then.
	 */
	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private Point cameraResolution;
	private boolean previewing;

	private CameraManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			// The application context outlives any one screen, so holding it here keeps no
			// activity alive.
			cameraManager = new CameraManager(context.getApplicationContext());
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/**
	 * Opens the camera (once) and shows its preview on the holder's surface.
	 */
	public void openCamera(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			// Camera.open returns null on a device without a back camera, hence the check below.
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
			camera.setPreviewDisplay(holder);
			Camera.Parameters parameters = camera.getParameters();
			// Stored before the preview starts, so getCameraResolution holds for the whole
			// session.
			cameraResolution = findPreviewSize(parameters);
			parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
			camera.setParameters(parameters);
			// The sensor is landscape; the scan screen is portrait.
			camera.setDisplayOrientation(90);
		}
	}

	/**
	 * Preview size in sensor (landscape) orientation: x is the long side.
	 */
	public Point getCameraResolution() {
		return cameraResolution;
	}

	public void closeCamera() {
		if (camera != null) {
			// Stopping first resets the previewing flag and drops any pending one-shot callback
			// before release.
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// Clearing the one-shot callback first keeps a frame requested earlier from reaching a
			// decoder after the stop.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/**
	 * Delivers the next preview frame once to the callback.
	 */
	public void requestPreviewFrame(Camera.PreviewCallback callback) {
		if (camera != null && previewing) {
			// The callback fires for one frame only; a caller wanting more frames must ask again.
			camera.setOneShotPreviewCallback(callback);
		}
	}

	public void requestAutoFocus(Camera.AutoFocusCallback callback) {
		if (camera != null && previewing) {
			try {
				camera.autoFocus(callback);
			} catch (RuntimeException e) {
				// some devices refuse focus while busy; the next request tries again
			}
		}
	}

	/** The supported preview size whose area is nearest the screen's. */
	private Point findPreviewSize(Camera.Parameters parameters) {
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point screen = new Point();
		display.getSize(screen);
		// landscape order, like the sensor
		int screenLong = Math.max(screen.x, screen.y);
		int screenShort = Math.min(screen.x, screen.y);
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		// This fallback, the current preview size, is kept when the supported list is null.
		Camera.Size best = parameters.getPreviewSize();
		long bestDiff = Long.MAX_VALUE;
		if (sizes != null) {
			for (Camera.Size size : sizes) {
				// The areas are multiplied in long, so the difference cannot overflow.
				long diff = Math.abs((long) size.width * size.height - (long) screenLong * screenShort);
				// Strict less-than keeps the first of two equally close sizes.
				if (diff < bestDiff) {
					bestDiff = diff;
					best = size;
				}
			}
		}
		return new Point(best.width, best.height);
	}
}
