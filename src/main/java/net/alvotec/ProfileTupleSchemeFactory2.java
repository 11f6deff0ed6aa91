/*
 * Supplies a new ProfileTupleScheme2 on every getScheme call, so callers never share a scheme
 * instance.
 */
package net.alvotec;

final class ProfileTupleSchemeFactory2 implements SchemeFactory
{
	private ProfileTupleSchemeFactory2()
	{
	}

	ProfileTupleSchemeFactory2(byte ignored)
	{
		this();
	}

	@Override
	public final Scheme2 getScheme()
	{
		return new ProfileTupleScheme2((byte) 0);
	}
}
