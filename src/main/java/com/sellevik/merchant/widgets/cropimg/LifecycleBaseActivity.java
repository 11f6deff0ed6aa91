/*
 * Activity base that keeps a list of LifecycleCallback objects. It forwards onStart, onStop and
 * onDestroy to them after the platform's own handling. ProgressTask registers here so its progress
 * dialog shows and hides with the activity and is dismissed when the activity is destroyed.
 */
package com.sellevik.merchant.widgets.cropimg;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

abstract class LifecycleBaseActivity extends Activity {

    private final ArrayList<LifecycleCallback> callbacks = new ArrayList();


    public void removeCallback(LifecycleCallback callback) {
        this.callbacks.remove(callback);
    }

    public void addCallback(LifecycleCallback callback) {
        // Duplicates are ignored, so each callback is notified once per event.
        if (!this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Iterator iterator = this.callbacks.iterator();

        while (iterator.hasNext()) {
            iterator.next();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Iterates over a copy because a callback may remove itself during the loop.
        // ProgressTask.onDestroy does this through DismissDialogRunnable.
        Iterator iterator = new ArrayList<LifecycleCallback>(this.callbacks).iterator();

        while (iterator.hasNext()) {
            LifecycleCallback callback = (LifecycleCallback) iterator.next();
            callback.onDestroy();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The live list is iterated here, so callbacks must not add or remove callbacks inside
        // onStart or onStop.
        Iterator iterator = this.callbacks.iterator();

        while (iterator.hasNext()) {
            LifecycleCallback callback = (LifecycleCallback) iterator.next();
            callback.onStart();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        Iterator iterator = this.callbacks.iterator();

        while (iterator.hasNext()) {
            LifecycleCallback callback = (LifecycleCallback) iterator.next();
            callback.onStop();
        }

    }

}
