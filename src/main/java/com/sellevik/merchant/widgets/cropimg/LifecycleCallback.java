/*
 * No-op lifecycle hooks; subclasses override only the events they need.
 */
package com.sellevik.merchant.widgets.cropimg;

public class LifecycleCallback {

    public void onDestroy() {
    }

    public void onStop() {
    }

    public void onStart() {
    }
}
