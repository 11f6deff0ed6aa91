/*
 * Supplies a new RequestStatsStandardScheme each time getScheme is called.
 */
package net.alvotec;

final class RequestStatsSchemeFactory implements SchemeFactory
{
	private RequestStatsSchemeFactory()
	{
	}

	RequestStatsSchemeFactory(byte ignored)
	{
		this();
	}

	@Override
	public final Scheme2 getScheme()
	{
		return new RequestStatsStandardScheme((byte) 0);
	}
}
