/*
 * Reads and writes an ErrorReport as a sequence of tagged fields on a Protocol. Read loops over
 * field headers until one with type 0. It stores each recognised id into the matching report field
 * and marks that field set. Write emits a header and value for each present field, then a stop
 * marker. Both directions call report.validate: read does so after the whole struct is consumed,
 * and write does so before anything is emitted. Field 9 is a nested StatusInfo that reads and
 * writes itself on the same protocol, at the same position in the stream.
 */
package net.alvotec;

final class ErrorReportStandardScheme extends StandardScheme
{
	private ErrorReportStandardScheme()
	{
	}

	ErrorReportStandardScheme(byte ignored)
	{
		this();
	}

	@Override
	public final void read(Protocol protocol, Struct struct) throws ReadException
	{
		// The cast throws ClassCastException if this scheme is handed any other kind of Struct.
		ErrorReport report = (ErrorReport)struct;
		protocol.readStructBegin();

		while(true)
		{
			FieldHeader field = protocol.readFieldBegin();
			// Type 0 marks the end of this struct's fields, and the loop has no other exit apart
			// from an exception raised by the protocol.
			if(field.type == 0) break;

			// Fields are matched by id, not by position, so they may arrive in any order. A
			// repeated id overwrites the earlier value. Ids absent from the stream leave the
			// report's existing values and set flags untouched.
			switch(field.id)
			{
				case 1:
					// Type 11 is the code this scheme pairs with readString. A field whose id
					// matches but whose type differs is skipped whole, so the stream stays aligned
					// and the field stays unset; every case below follows the same pattern.
					if(field.type == 11)
					{
						report.stringValue1 = protocol.readString();
						report.setStringValue1IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 2:
					if(field.type == 11)
					{
						report.stringValue2 = protocol.readString();
						report.setStringValue2IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 3:
					if(field.type == 11)
					{
						report.stringValue3 = protocol.readString();
						report.setStringValue3IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 4:
					if(field.type == 11)
					{
						report.stringValue4 = protocol.readString();
						report.setStringValue4IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 5:
					if(field.type == 11)
					{
						report.stringValue5 = protocol.readString();
						report.setStringValue5IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 6:
					if(field.type == 11)
					{
						report.stringValue6 = protocol.readString();
						report.setStringValue6IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 7:
					if(field.type == 11)
					{
						report.stringValue7 = protocol.readString();
						report.setStringValue7IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 8:
					if(field.type == 11)
					{
						report.stringValue8 = protocol.readString();
						report.setStringValue8IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 9:
					if(field.type == 12)
					{
						// A fresh StatusInfo is created for each occurrence, so a repeated field 9
						// replaces the previous status rather than merging into it. The nested
						// read consumes its own fields up to its own end before this loop
						// continues.
						report.status = new StatusInfo();
						report.status.read(protocol);
						report.setStatusIsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 10:
					// Type 2 is the code paired with readBool for the two boolean fields.
					if(field.type == 2)
					{
						report.boolValue10 = protocol.readBool();
						report.setBoolValue10IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 11:
					if(field.type == 2)
					{
						report.boolValue11 = protocol.readBool();
						report.setBoolValue11IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 12:
					if(field.type == 11)
					{
						report.stringValue12 = protocol.readString();
						report.setStringValue12IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 13:
					if(field.type == 11)
					{
						report.stringValue13 = protocol.readString();
						report.setStringValue13IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 14:
					// Type 10 is the code paired with readI64 for the single 64-bit field.
					if(field.type == 10)
					{
						report.longValue14 = protocol.readI64();
						report.setLongValue14IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 15:
					if(field.type == 11)
					{
						report.stringValue15 = protocol.readString();
						report.setStringValue15IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 16:
					if(field.type == 11)
					{
						report.stringValue16 = protocol.readString();
						report.setStringValue16IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 17:
					if(field.type == 11)
					{
						report.stringValue17 = protocol.readString();
						report.setStringValue17IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				default:
					// Unknown ids are skipped according to their declared type, which lets data
					// carrying extra fields still be read.
					ProtocolUtils.skip(protocol, field.type);
			}
		}

		protocol.readStructEnd();
		// Validation runs only after readStructEnd, so it sees every field the stream supplied.
		report.validate();
	}

	@Override
	public final void write(Protocol protocol, Struct struct) throws ProtocolException
	{
		ErrorReport report = (ErrorReport)struct;

		// Validation runs before writeStructBegin, so any exception it raises leaves the protocol
		// with nothing written for this report.
		report.validate();
		protocol.writeStructBegin();
		// Object fields need both a non-null value and a set flag. A set flag on a null string is
		// dropped rather than written, and read does not depend on this write order because it
		// dispatches on each header's id.
		if(report.stringValue1 != null && report.isSetStringValue1())
		{
			protocol.writeFieldBegin(ErrorReport.STRING_VALUE_1_FIELD_DESC);
			protocol.writeString(report.stringValue1);
		}
		if(report.stringValue2 != null && report.isSetStringValue2())
		{
			protocol.writeFieldBegin(ErrorReport.STRING_VALUE_2_FIELD_DESC);
			protocol.writeString(report.stringValue2);
		}
		if(report.stringValue3 != null && report.isSetStringValue3())
		{
			protocol.writeFieldBegin(ErrorReport.STRING_VALUE_3_FIELD_DESC);
			protocol.writeString(report.stringValue3);
		}
		if(report.stringValue4 != null && report.isSetStringValue4())
		{
			protocol.writeFieldBegin(ErrorReport.STRING_VALUE_4_FIELD_DESC);
			protocol.writeString(report.stringValue4);
		}
		if(report.stringValue5 != null && report.isSetStringValue5())
		{
			protocol.writeFieldBegin(ErrorReport.STRING_VALUE_5_FIELD_DESC);
			protocol.writeString(report.stringValue5);
		}
		if(report.stringValue6 != null && report.isSetStringValue6())
		{
			protocol.writeFieldBegin(ErrorReport.STRING_VALUE_6_FIELD_DESC);
			protocol.writeString(report.stringValue6);
		}
		if(report.stringValue7 != null && report.isSetStringValue7())
		{
			protocol.writeFieldBegin(ErrorReport.STRING_VALUE_7_FIELD_DESC);
			protocol.writeString(report.stringValue7);
		}
		if(report.stringValue8 != null && report.isSetStringValue8())
		{
			protocol.writeFieldBegin(ErrorReport.STRING_VALUE_8_FIELD_DESC);
			protocol.writeString(report.stringValue8);
		}
		// The nested status writes its own fields and end marker right after this header.
		if(report.status != null && report.isSetStatus())
		{
			protocol.writeFieldBegin(ErrorReport.STATUS_FIELD_DESC);
			report.status.write(protocol);
		}
		// Primitive fields have no null state, so only the set flag decides whether they are sent;
		// an unset false is omitted entirely.
		if(report.isSetBoolValue10())
		{
			protocol.writeFieldBegin(ErrorReport.BOOL_VALUE_10_FIELD_DESC);
			protocol.writeBool(report.boolValue10);
		}
		if(report.isSetBoolValue11())
		{
			protocol.writeFieldBegin(ErrorReport.BOOL_VALUE_11_FIELD_DESC);
			protocol.writeBool(report.boolValue11);
		}
		if(report.stringValue12 != null && report.isSetStringValue12())
		{
			protocol.writeFieldBegin(ErrorReport.STRING_VALUE_12_FIELD_DESC);
			protocol.writeString(report.stringValue12);
		}
		if(report.stringValue13 != null && report.isSetStringValue13())
		{
			protocol.writeFieldBegin(ErrorReport.STRING_VALUE_13_FIELD_DESC);
			protocol.writeString(report.stringValue13);
		}
		// Same rule for the long: an unset 0 is not written.
		if(report.isSetLongValue14())
		{
			protocol.writeFieldBegin(ErrorReport.LONG_VALUE_14_FIELD_DESC);
			protocol.writeI64(report.longValue14);
		}
		if(report.stringValue15 != null && report.isSetStringValue15())
		{
			protocol.writeFieldBegin(ErrorReport.STRING_VALUE_15_FIELD_DESC);
			protocol.writeString(report.stringValue15);
		}
		if(report.stringValue16 != null && report.isSetStringValue16())
		{
			protocol.writeFieldBegin(ErrorReport.STRING_VALUE_16_FIELD_DESC);
			protocol.writeString(report.stringValue16);
		}
		if(report.stringValue17 != null && report.isSetStringValue17())
		{
			protocol.writeFieldBegin(ErrorReport.STRING_VALUE_17_FIELD_DESC);
			protocol.writeString(report.stringValue17);
		}
		// The stop marker is what the read loop's type 0 check looks for; without it a reader
		// would run on into whatever follows this struct.
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
}
