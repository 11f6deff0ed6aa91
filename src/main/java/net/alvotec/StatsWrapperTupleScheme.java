/*
 * Reads and writes a StatsWrapper as a one-bit presence mask, followed by the nested Payload when
 * bit 0 is set. The Payload reads or writes itself on the same tuple protocol.
 */
package net.alvotec;

import java.util.BitSet;

final class StatsWrapperTupleScheme extends TupleScheme
{
	private StatsWrapperTupleScheme()
	{
	}

	StatsWrapperTupleScheme(byte ignored)
	{
		this();
	}

	@Override
	public final void read(Protocol protocol, Struct struct) throws ReadException
	{
		StatsWrapper wrapper = (StatsWrapper)struct;
		TupleProtocol tupleprot = (TupleProtocol)protocol;
		BitSet set = tupleprot.readBitSet(1);
		if(set.get(0))
		{
			wrapper.payload = new Payload();
			wrapper.payload.read(tupleprot);
			wrapper.setPayloadIsSet(true);
		}
	}

	@Override
	public final void write(Protocol protocol, Struct struct) throws ProtocolException
	{
		StatsWrapper wrapper = (StatsWrapper)struct;
		TupleProtocol tupleprot = (TupleProtocol)protocol;
		BitSet bset = new BitSet();
		if(wrapper.isSetPayload())
			bset.set(0);
		tupleprot.writeBitSet(bset, 1);
		// Only the set flag is checked here, so a wrapper flagged as set must hold a non-null
		// payload.
		if(wrapper.isSetPayload())
			wrapper.payload.write(tupleprot);
	}
}
