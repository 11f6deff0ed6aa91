/*
 * Reads and writes an Envelope as tagged fields on a Protocol. Read dispatches each header by id
 * and type into the envelope and marks the field set, stopping at a type 0 header. Write emits a
 * header and value for each present field, followed by a stop marker. Ten ids are known; any other
 * id, or a known id with an unexpected type, is skipped according to its declared type. Validation
 * runs after the whole struct is read and before anything is written.
 */
package net.alvotec;

final class ProfileStandardScheme2 extends StandardScheme
{
	private ProfileStandardScheme2()
	{
	}

	ProfileStandardScheme2(byte ignored)
	{
		this();
	}

	@Override
	public final void read(Protocol protocol, Struct struct) throws ReadException
	{
		Envelope envelope = (Envelope)struct;
		protocol.readStructBegin();
		while(true)
		{
			FieldHeader field = protocol.readFieldBegin();
			if(field.type == 0) break;

			switch(field.id)
			{
				case 1:
					// Type 11 goes with readString and type 8 with readI32 throughout. A mismatch
					// is skipped so the stream stays aligned and the field stays unset.
					if(field.type == 11)
					{
						envelope.stringValue1 = protocol.readString();
						envelope.setStringValue1IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 2:
					if(field.type == 11)
					{
						envelope.stringValue2 = protocol.readString();
						envelope.setStringValue2IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 3:
					if(field.type == 8)
					{
						envelope.intValue3 = protocol.readI32();
						envelope.setIntValue3IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 4:
					if(field.type == 11)
					{
						envelope.stringValue4 = protocol.readString();
						envelope.setStringValue4IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 5:
					if(field.type == 8)
					{
						// Field 5 travels as a plain i32 and is turned into a ValueEnum by
						// findByValue. Write sends getValue back, so the two must map the same
						// numbers.
						envelope.enumValue5 = ValueEnum.findByValue(protocol.readI32());
						envelope.setEnumValue5IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 6:
					if(field.type == 11)
					{
						envelope.stringValue6 = protocol.readString();
						envelope.setStringValue6IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 7:
					if(field.type == 11)
					{
						envelope.stringValue7 = protocol.readString();
						envelope.setStringValue7IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 8:
					if(field.type == 11)
					{
						envelope.stringValue8 = protocol.readString();
						envelope.setStringValue8IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 9:
					if(field.type == 11)
					{
						// A field repeated in the stream simply overwrites the earlier value.
						envelope.stringValue9 = protocol.readString();
						envelope.setStringValue9IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 10:
					if(field.type == 8)
					{
						envelope.intValue10 = protocol.readI32();
						envelope.setIntValue10IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				default:
					ProtocolUtils.skip(protocol, field.type);
			}
		}

		protocol.readStructEnd();
		envelope.validate();
	}

	@Override
	public final void write(Protocol protocol, Struct struct) throws ProtocolException
	{
		Envelope envelope = (Envelope)struct;

		// check fields
		envelope.validate();

		protocol.writeStructBegin();
		// Fields 1, 5, 6 and 7 are written whenever they are non-null, without consulting their
		// set flags. These are the same four fields the tuple scheme always sends.
		if(envelope.stringValue1 != null)
		{
			protocol.writeFieldBegin(Envelope.STRING_VALUE_1_FIELD_DESC);
			protocol.writeString(envelope.stringValue1);
		}
		// The remaining object fields need both a non-null value and a set flag.
		if(envelope.stringValue2 != null && envelope.isSetStringValue2())
		{
			protocol.writeFieldBegin(Envelope.STRING_VALUE_2_FIELD_DESC);
			protocol.writeString(envelope.stringValue2);
		}
		// The int fields 3 and 10 have no null state, so only the set flag decides whether they
		// are sent.
		if(envelope.isSetIntValue3())
		{
			protocol.writeFieldBegin(Envelope.INT_VALUE_3_FIELD_DESC);
			protocol.writeI32(envelope.intValue3);
		}
		if(envelope.stringValue4 != null && envelope.isSetStringValue4())
		{
			protocol.writeFieldBegin(Envelope.STRING_VALUE_4_FIELD_DESC);
			protocol.writeString(envelope.stringValue4);
		}
		if(envelope.enumValue5 != null)
		{
			protocol.writeFieldBegin(Envelope.ENUM_VALUE_5_FIELD_DESC);
			protocol.writeI32(envelope.enumValue5.getValue());
		}
		if(envelope.stringValue6 != null)
		{
			protocol.writeFieldBegin(Envelope.STRING_VALUE_6_FIELD_DESC);
			protocol.writeString(envelope.stringValue6);
		}
		if(envelope.stringValue7 != null)
		{
			protocol.writeFieldBegin(Envelope.STRING_VALUE_7_FIELD_DESC);
			protocol.writeString(envelope.stringValue7);
		}
		if(envelope.stringValue8 != null && envelope.isSetStringValue8())
		{
			protocol.writeFieldBegin(Envelope.STRING_VALUE_8_FIELD_DESC);
			protocol.writeString(envelope.stringValue8);
		}
		if(envelope.stringValue9 != null && envelope.isSetStringValue9())
		{
			protocol.writeFieldBegin(Envelope.STRING_VALUE_9_FIELD_DESC);
			protocol.writeString(envelope.stringValue9);
		}
		if(envelope.isSetIntValue10())
		{
			protocol.writeFieldBegin(Envelope.INT_VALUE_10_FIELD_DESC);
			protocol.writeI32(envelope.intValue10);
		}

		// The stop marker ends the field list that the read loop walks over.
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
}
