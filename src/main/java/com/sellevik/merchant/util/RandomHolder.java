package com.sellevik.merchant.util;

import java.util.Random;

/**
 * Holder of a {@link Random} instance.
 */
public final class RandomHolder {

    /**
     * Public and mutable; any caller may replace or share this instance.
     */
    public static Random random = new Random();

}
