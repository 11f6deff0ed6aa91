package com.sellevik.merchant.constants;

/**
 * App-wide flags.
 */
public final class GlobalFlags {

	/** Set while the user is picking a picture in another app. */
	public static boolean isPickingPicture = false;
}
