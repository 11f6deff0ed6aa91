// Stand-in for Fresco's com.facebook.common.internal.Supplier (only the members this app calls).
package com.facebook.common.internal;

/**
 * Hands out a value each time it is asked.
 */
public interface Supplier<T> {
    T get();
}
