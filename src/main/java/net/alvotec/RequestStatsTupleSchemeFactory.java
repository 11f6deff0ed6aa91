/*
 * Supplies a new RequestStatsTupleScheme on every getScheme call, so no scheme instance is shared.
 */
package net.alvotec;

final class RequestStatsTupleSchemeFactory implements SchemeFactory
{
	private RequestStatsTupleSchemeFactory()
	{
	}

	RequestStatsTupleSchemeFactory(byte ignored)
	{
		this();
	}

	@Override
	public final Scheme2 getScheme()
	{
		return new RequestStatsTupleScheme((byte) 0);
	}
}
