/*
 * Hands out a fresh DurationStandardScheme instance on every getScheme call.
 */
package net.alvotec;

final class DurationStandardSchemeFactory implements SchemeFactory {
	@Override
	public final Scheme getScheme() {
		return new DurationStandardScheme();
	}
}
