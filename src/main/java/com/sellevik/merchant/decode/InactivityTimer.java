/*
 * Schedules activity.finish five minutes ahead on a single background thread, restarting the
 * countdown on each onActivity call; shutdown cancels it for good.
 */
package com.sellevik.merchant.decode;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Closes the scan screen after five minutes without a scan, so the camera is not left running.
 */
public final class InactivityTimer {

	private static final int INACTIVITY_DELAY_SECONDS = 5 * 60;

	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
	private final Activity activity;
	private ScheduledFuture<?> pending;

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		onActivity();
	}

	/** Restarts the countdown. */
	public void onActivity() {
		cancel();
		// After shutdown no new countdown is scheduled, since the executor would reject it.
		if (!executor.isShutdown()) {
			pending = executor.schedule(new Runnable() {
				@Override
				public void run() {
					// Runs on the executor's thread, not the main thread.
					activity.finish();
				}
			}, INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
		}
	}

	public void shutdown() {
		cancel();
		executor.shutdownNow();
	}

	private void cancel() {
		if (pending != null) {
			pending.cancel(true);
			pending = null;
		}
	}
}
