/*
 * Hands out a fresh PayloadTupleScheme instance on every getScheme call.
 */
package net.alvotec;

final class PayloadTupleSchemeFactory implements SchemeFactory {
	@Override
	public final Scheme getScheme() {
		return new PayloadTupleScheme();
	}
}
