/*
 * Hands out a fresh SizeTupleScheme instance on every getScheme call.
 */
package net.alvotec;

final class SizeTupleSchemeFactory implements SchemeFactory {
	@Override
	public final Scheme getScheme() {
		return new SizeTupleScheme();
	}
}
