/*
 * An empty final class with a package-private constructor and no members.
 */
package com.sellevik.merchant.widgets.cropimg;

public final class CropConstants {
    CropConstants() {
    }
}
