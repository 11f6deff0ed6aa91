/*
 * Supplies a new StatsWrapperTupleScheme on every getScheme call, so no scheme instance is shared.
 */
package net.alvotec;

final class StatsWrapperTupleSchemeFactory implements SchemeFactory
{
	private StatsWrapperTupleSchemeFactory()
	{
	}

	StatsWrapperTupleSchemeFactory(byte ignored)
	{
		this();
	}

	@Override
	public final Scheme2 getScheme()
	{
		return new StatsWrapperTupleScheme((byte) 0);
	}
}
