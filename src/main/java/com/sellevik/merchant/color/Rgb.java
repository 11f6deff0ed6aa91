/*
 * Holds three public int color channels; no range is enforced on them.
 */
package com.sellevik.merchant.color;

public final class Rgb {
	public int red;
	public int green;
	public int blue;
}
