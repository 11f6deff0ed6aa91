/*
 * Hands out a fresh TimestampStandardScheme instance on every getScheme call.
 */
package net.alvotec;

final class TimestampStandardSchemeFactory implements SchemeFactory {
	@Override
	public final Scheme getScheme() {
		return new TimestampStandardScheme();
	}
}
