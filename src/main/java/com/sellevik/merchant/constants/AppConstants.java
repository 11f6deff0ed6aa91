/*
 * Holds extras keys, preference keys and a broadcast action shared between screens, plus two
 * mutable static flags any screen may read or change.
 */
package com.sellevik.merchant.constants;

/**
 * Keys and shared state used across screens.
 */
public final class AppConstants {

	/** The main tab showing: -1 none, 0 home, 1 orders, 2 appointments. */
	public static int currentTab = -1;

	/** Set while a photo is being taken or picked. */
	public static boolean PHOTO_BUSY = false;

	/** Extras keys. */
	public static final String bundleKey = "bundle";
	/**
	 * Each second name is an alias with the same string, so extras written under either name are
	 * read under the other.
	 */
	public static final String KEY_BUNDLE = bundleKey;
	public static final String dataKey = "data";
	public static final String KEY_GOODS = dataKey;
	public static final String categoryKey = "category";
	public static final String KEY_SELECTED_CATEGORY = categoryKey;
	/**
	 * KEY_DATA below equals "merchant", not dataKey's "data".
	 */
	public static final String EXTRA_MERCHANT = "merchant";
	public static final String KEY_DATA = EXTRA_MERCHANT;
	public static final String EXTRA_SOURCE_FLAG = "merchant_see";
	public static final String KEY_MERCHANT_SEE = EXTRA_SOURCE_FLAG;

	/** Preference keys of the goods category chosen. */
	public static final String PREF_TYPE_COUNT = "type_count";
	/**
	 * PrefKeys reuses these two values.
	 */
	public static final String PREF_TYPE_ID = "type_id";
	public static final String PREF_TYPE_NAME = "type_name";

	/** Broadcast when a taken photo has been saved. */
	public static final String ACTION_PHOTO_SAVED = "com.fcuh.merchant.PHOTO_SAVED";
}
