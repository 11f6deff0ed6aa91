// Stand-in for Fresco's ByteConstants (only the members this app calls).
package com.facebook.common.util;

/**
 * Byte size units.
 */
public final class ByteConstants {
    /** Bytes in one kilobyte, used to build {@link #MB}. */
    private static final int KB = 1024;

    /** Bytes in one megabyte. */
    public static final int MB = 1024 * KB;

    private ByteConstants() {
    }
}
