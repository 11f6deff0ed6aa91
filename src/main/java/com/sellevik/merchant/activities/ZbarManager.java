/*
 * Loads the native zbar library when the class initializes and exposes its native decode method,
 * which returns a String.
 */
package com.sellevik.merchant.activities;

public class ZbarManager {
    static {
        System.loadLibrary("zbar");
    }

    public native String decode(byte[] data, int width, int height, boolean horizontalFlip, int acs, int X, int Y,
            int cropRectangleWidth);
}
