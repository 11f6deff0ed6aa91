/*
 * Ties camera callbacks, a private decode thread and the main thread together. Frames travel from
 * the preview callback to the decode handler, results come back as messages to this main-thread
 * handler, and the running flag, cleared on success or quit, stops every stage from asking for
 * more. Construct it only after the camera is open, since the constructor starts the preview at
 * once.
 */
package com.sellevik.merchant.decode;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.sellevik.merchant.activities.CaptureActivity;
import com.sellevik.merchant.activities.ZbarManager;
import com.sellevik.merchant.camera.CameraManager;

/**
 * Runs the scan loop of CaptureActivity: starts the preview, sends each preview frame to a
 * background thread where the native zbar decoder reads the activity's crop box, asks for the next
 * frame while nothing is found, keeps the camera focusing, and hands a hit's text to onScanSuccess.
 */
public final class CaptureActivityHandler extends Handler {

	private static final int MSG_DECODE = 1;
	private static final int MSG_DECODE_SUCCEEDED = 2;
	private static final int MSG_DECODE_FAILED = 3;
	private static final int MSG_AUTO_FOCUS = 4;
	private static final long AUTO_FOCUS_INTERVAL = 1500L;

	private final CaptureActivity activity;
	private final HandlerThread decodeThread;
	private final Handler decodeHandler;
	/**
	 * Read on the camera callbacks, the decode thread and the main thread.
	 */
	private boolean running;

	private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			if (running && data != null) {
				decodeHandler.obtainMessage(MSG_DECODE, data).sendToTarget();
			}
		}
	};

	private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
		@Override
		public void onAutoFocus(boolean success, Camera camera) {
			if (running) {
				// Each completed focus schedules the next request 1.5 seconds later, so focusing
				// repeats while running.
				sendEmptyMessageDelayed(MSG_AUTO_FOCUS, AUTO_FOCUS_INTERVAL);
			}
		}
	};

	public CaptureActivityHandler(CaptureActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == MSG_DECODE) {
					decode((byte[]) msg.obj);
				}
			}
		};
		// Set before the preview starts so the first frame and focus callbacks are not dropped.
		running = true;
		CameraManager.get().startPreview();
		CameraManager.get().requestPreviewFrame(previewCallback);
		CameraManager.get().requestAutoFocus(autoFocusCallback);
	}

	/** On the decode thread: rotates the landscape frame to portrait and decodes the crop box. */
	private void decode(byte[] data) {
		String result = null;
		if (activity.isCameraReady()) {
			int width = CameraManager.get().getCameraResolution().x;
			int height = CameraManager.get().getCameraResolution().y;
			// Only the first width times height bytes, the luminance plane, are turned; the rest
			// stays zero. Example with width 4, height 3: pixel x 0, y 0 lands at 0 * 3 + 3 - 0 -
			// 1 = 2, the end of the first portrait row, a quarter turn clockwise.
			byte[] rotated = new byte[data.length];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					rotated[x * height + height - y - 1] = data[x + y * width];
				}
			}
			// Width and height swap because the rotated frame is portrait.
			result = new ZbarManager().decode(rotated, height, width, true, activity.getCropLeft(),
					activity.getCropTop(), activity.getCropWidth(), activity.getCropHeight());
		}
		if (result != null) {
			obtainMessage(MSG_DECODE_SUCCEEDED, result).sendToTarget();
		} else {
			sendEmptyMessage(MSG_DECODE_FAILED);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// Drops results and focus ticks that arrive after success or quit.
		if (!running) {
			return;
		}
		switch (msg.what) {
		case MSG_DECODE_SUCCEEDED:
			// Cleared before the callback so no further frame is requested.
			running = false;
			activity.onScanSuccess((String) msg.obj);
			break;
		case MSG_DECODE_FAILED:
			// The next frame is asked for only after a failed decode, so at most one frame is in
			// flight.
			CameraManager.get().requestPreviewFrame(previewCallback);
			break;
		case MSG_AUTO_FOCUS:
			CameraManager.get().requestAutoFocus(autoFocusCallback);
			break;
		default:
			break;
		}
	}

	/** Stops the preview and the decode thread; the handler is not used again. */
	public void quit() {
		running = false;
		CameraManager.get().stopPreview();
		// Quitting the looper drops frames still queued for decoding.
		decodeThread.quit();
		removeMessages(MSG_DECODE_SUCCEEDED);
		removeMessages(MSG_DECODE_FAILED);
		removeMessages(MSG_AUTO_FOCUS);
	}
}
