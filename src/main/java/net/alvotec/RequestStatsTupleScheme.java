/*
 * Reads and writes RequestStats positionally. The two counts always come first as i32 values,
 * followed by a one-bit mask saying whether intValue3 follows.
 */
package net.alvotec;

import java.util.BitSet;

final class RequestStatsTupleScheme extends TupleScheme
{
	private RequestStatsTupleScheme()
	{
	}

	RequestStatsTupleScheme(byte ignored)
	{
		this();
	}

	@Override
	public final void read(Protocol protocol, Struct struct) throws TypedException
	{
		RequestStats stats = (RequestStats)struct;
		TupleProtocol tupleprot = (TupleProtocol)protocol;
		stats.successfulRequests = tupleprot.readI32();
		stats.setSuccessfulRequestsIsSet(true);
		stats.failedRequests = tupleprot.readI32();
		stats.setFailedRequestsIsSet(true);
		// For example, a mask with bit 0 clear ends the struct after the two counts; with bit 0
		// set, one more i32 is read into intValue3.
		BitSet set = tupleprot.readBitSet(1);
		if(set.get(0))
		{
			stats.intValue3 = tupleprot.readI32();
			stats.setIntValue3IsSet(true);
		}
	}

	@Override
	public final void write(Protocol protocol, Struct struct)
	{
		RequestStats stats = (RequestStats)struct;
		TupleProtocol tupleprot = (TupleProtocol)protocol;
		tupleprot.writeI32(stats.successfulRequests);
		tupleprot.writeI32(stats.failedRequests);
		BitSet bset = new BitSet();
		if(stats.isSetIntValue3())
			bset.set(0);
		tupleprot.writeBitSet(bset, 1);
		if(stats.isSetIntValue3())
			tupleprot.writeI32(stats.intValue3);
	}
}
