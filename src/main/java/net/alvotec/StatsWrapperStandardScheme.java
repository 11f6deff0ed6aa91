/*
 * Reads and writes a StatsWrapper whose only known field, id 1, is a nested Payload struct carried
 * as type 12. The Payload reads or writes itself on the same protocol.
 */
package net.alvotec;

final class StatsWrapperStandardScheme extends StandardScheme
{
	private StatsWrapperStandardScheme()
	{
	}

	StatsWrapperStandardScheme(byte ignored)
	{
		this();
	}

	@Override
	public final void read(Protocol protocol, Struct struct) throws ReadException
	{
		StatsWrapper wrapper = (StatsWrapper)struct;
		protocol.readStructBegin();
		while(true)
		{
			FieldHeader field = protocol.readFieldBegin();
			if(field.type == 0) break;

			switch(field.id)
			{
				case 1:
					if(field.type == 12)
					{
						// A new Payload replaces any earlier one, so a repeated field 1 keeps only
						// the last payload.
						wrapper.payload = new Payload();
						wrapper.payload.read(protocol);
						wrapper.setPayloadIsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				default:
					// Any other id is skipped according to its declared type.
					ProtocolUtils.skip(protocol, field.type);
			}
		}

		protocol.readStructEnd();
		wrapper.validate();
	}

	@Override
	public final void write(Protocol protocol, Struct struct) throws ProtocolException
	{
		StatsWrapper wrapper = (StatsWrapper)struct;

		wrapper.validate();
		protocol.writeStructBegin();
		// The payload is written only when it is both non-null and flagged set.
		if(wrapper.payload != null && wrapper.isSetPayload())
		{
			protocol.writeFieldBegin(StatsWrapper.PAYLOAD_FIELD_DESC);
			wrapper.payload.write(protocol);
		}
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
}
