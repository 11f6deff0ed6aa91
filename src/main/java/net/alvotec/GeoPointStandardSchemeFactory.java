/*
 * Hands out a fresh GeoPointStandardScheme instance on every getScheme call.
 */
package net.alvotec;

final class GeoPointStandardSchemeFactory implements SchemeFactory {
	@Override
	public final Scheme getScheme() {
		return new GeoPointStandardScheme();
	}
}
