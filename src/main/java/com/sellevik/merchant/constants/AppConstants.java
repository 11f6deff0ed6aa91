package com.sellevik.merchant.constants;

/**
 * Keys and shared state used across screens.
 */
public final class AppConstants {

	/** The main tab showing: -1 none, 0 home, 1 orders, 2 appointments. */
	public static int currentTab = -1;
}
