/*
 * Reads and writes an Envelope in a compact positional layout with no field headers. Fields 1, 5,
 * 6 and 7 always come first in that order, then a six-bit presence mask, then only the optional
 * fields whose bits are set, in bit order. Because nothing on the wire names a field, read and
 * write must keep exactly the same sequence and bit numbering. Data written with a different
 * layout cannot be skipped past.
 */
package net.alvotec;

import java.util.BitSet;

final class ProfileTupleScheme2 extends TupleScheme
{
	private ProfileTupleScheme2()
	{
	}

	ProfileTupleScheme2(byte ignored)
	{
		this();
	}

	@Override
	public final void read(Protocol protocol, Struct struct) throws ReadException
	{
		Envelope envelope = (Envelope)struct;
		TupleProtocol tupleprot = (TupleProtocol)protocol;
		envelope.stringValue1 = tupleprot.readString();
		envelope.setStringValue1IsSet(true);

		envelope.enumValue5 = ValueEnum.findByValue(tupleprot.readI32());
		envelope.setEnumValue5IsSet(true);

		envelope.stringValue6 = tupleprot.readString();
		envelope.setStringValue6IsSet(true);

		envelope.stringValue7 = tupleprot.readString();
		envelope.setStringValue7IsSet(true);

		// Bits 0 to 5 stand for fields 2, 3, 4, 8, 9 and 10 in that order, and the width 6 must
		// match the one passed to writeBitSet.
		BitSet set = tupleprot.readBitSet(6);
		if(set.get(0))
		{
			envelope.stringValue2 = tupleprot.readString();
			envelope.setStringValue2IsSet(true);
		}
		if(set.get(1))
		{
			envelope.intValue3 = tupleprot.readI32();
			envelope.setIntValue3IsSet(true);
		}
		if(set.get(2))
		{
			envelope.stringValue4 = tupleprot.readString();
			envelope.setStringValue4IsSet(true);
		}
		if(set.get(3))
		{
			envelope.stringValue8 = tupleprot.readString();
			envelope.setStringValue8IsSet(true);
		}
		if(set.get(4))
		{
			envelope.stringValue9 = tupleprot.readString();
			envelope.setStringValue9IsSet(true);
		}
		if(set.get(5))
		{
			envelope.intValue10 = tupleprot.readI32();
			envelope.setIntValue10IsSet(true);
		}
	}

	@Override
	public final void write(Protocol protocol, Struct struct)
	{
		Envelope envelope = (Envelope)struct;
		TupleProtocol tupleprot = (TupleProtocol)protocol;
		tupleprot.writeString(envelope.stringValue1);
		// enumValue5 must be non-null here, since getValue is called on it with no check. The
		// three strings are likewise written without any presence check.
		tupleprot.writeI32(envelope.enumValue5.getValue());
		tupleprot.writeString(envelope.stringValue6);
		tupleprot.writeString(envelope.stringValue7);

		// For example, with only fields 4 and 10 set, bits 2 and 5 are on, and the mask is
		// followed by stringValue4 and then intValue10.
		BitSet bset = new BitSet();
		if(envelope.isSetStringValue2())
			bset.set(0);
		if(envelope.isSetIntValue3())
			bset.set(1);
		if(envelope.isSetStringValue4())
			bset.set(2);
		if(envelope.isSetStringValue8())
			bset.set(3);
		if(envelope.isSetStringValue9())
			bset.set(4);
		if(envelope.isSetIntValue10())
			bset.set(5);
		tupleprot.writeBitSet(bset, 6);

		// Values follow in the same bit order that read tests them.
		if(envelope.isSetStringValue2())
			tupleprot.writeString(envelope.stringValue2);

		if(envelope.isSetIntValue3())
			tupleprot.writeI32(envelope.intValue3);

		if(envelope.isSetStringValue4())
			tupleprot.writeString(envelope.stringValue4);

		if(envelope.isSetStringValue8())
			tupleprot.writeString(envelope.stringValue8);

		if(envelope.isSetStringValue9())
			tupleprot.writeString(envelope.stringValue9);

		if(envelope.isSetIntValue10())
			tupleprot.writeI32(envelope.intValue10);
	}
}
