/*
 * Supplies a new StatsWrapperStandardScheme each time getScheme is called, one per caller.
 */
package net.alvotec;

final class StatsWrapperSchemeFactory implements SchemeFactory
{
	private StatsWrapperSchemeFactory()
	{
	}

	StatsWrapperSchemeFactory(byte ignored)
	{
		this();
	}

	@Override
	public final Scheme2 getScheme()
	{
		return new StatsWrapperStandardScheme((byte) 0);
	}
}
