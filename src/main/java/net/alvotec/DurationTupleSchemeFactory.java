/*
 * Hands out a fresh DurationTupleScheme instance on every getScheme call.
 */
package net.alvotec;

final class DurationTupleSchemeFactory implements SchemeFactory {
	@Override
	public final Scheme getScheme() {
		return new DurationTupleScheme();
	}
}
