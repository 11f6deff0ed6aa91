/*
 * Supplies a new ProfileStandardScheme2 on every getScheme call, so no scheme instance is shared.
 */
package net.alvotec;

final class ProfileSchemeFactory implements SchemeFactory
{
	private ProfileSchemeFactory()
	{
	}

	ProfileSchemeFactory(byte ignored)
	{
		this();
	}

	@Override
	public final Scheme2 getScheme()
	{
		return new ProfileStandardScheme2((byte) 0);
	}
}
