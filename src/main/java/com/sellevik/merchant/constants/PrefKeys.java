/*
 * Gives the category preference keys second names; both resolve to AppConstants' strings.
 */
package com.sellevik.merchant.constants;

/**
 * Preference keys of the goods category chosen (the same as AppConstants').
 */
public final class PrefKeys {

	public static final String CATEGORY_ID = AppConstants.PREF_TYPE_ID;
	public static final String CATEGORY_NAME = AppConstants.PREF_TYPE_NAME;
}
