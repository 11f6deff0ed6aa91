/*
 * Reads and writes a Timestamp as a tagged field list: an optional label under id 1, a required
 * timestamp under id 2 and an optional source under id 3. Read skips unknown or mistyped fields
 * and fails unless the timestamp arrived. Write always emits the timestamp, placed between the two
 * optional fields.
 */
package net.alvotec;

final class TimestampStandardScheme extends StandardScheme {
	@Override
	public final void read(Protocol protocol, Struct struct) throws ReadException {
		Timestamp timestamp = (Timestamp) struct;
		protocol.readStructBegin();
		FieldHeader fieldhead = protocol.readFieldBegin();
		while (fieldhead.type != 0) {
			switch (fieldhead.id) {
			case 1:
				if (fieldhead.type == 11) {
					timestamp.label = protocol.readString();
					timestamp.setLabelIsSet(true);
					break;
				}
				ProtocolUtils.skip(protocol, fieldhead.type);
				break;

			case 2:
				if (fieldhead.type == 10) {
					timestamp.timestamp = protocol.readI64();
					timestamp.setTimestampIsSet(true);
					break;
				}
				ProtocolUtils.skip(protocol, fieldhead.type);
				break;

			case 3:
				if (fieldhead.type == 11) {
					timestamp.source = protocol.readString();
					timestamp.setSourceIsSet(true);
					break;
				}
				ProtocolUtils.skip(protocol, fieldhead.type);
				break;

			default:
				ProtocolUtils.skip(protocol, fieldhead.type);
			}
			fieldhead = protocol.readFieldBegin();
		}
		protocol.readStructEnd();
		// Only the timestamp is required, so label and source may be absent.
		if (!timestamp.isSetTimestamp())
			throw new ProtocolException((new StringBuilder()).
					append("Required field 'ts' was not found in serialized data! Struct: ").
					append(toString()).toString());
		else {
			timestamp.validate();
			return;
		}
	}

	@Override
	public final void write(Protocol protocol, Struct struct) throws ProtocolException {
		Timestamp timestamp = (Timestamp) struct;
		timestamp.validate();
		protocol.writeStructBegin();
		// The label needs both a non-null value and its set flag. Source, below, is written
		// whenever it is non-null.
		if (timestamp.label != null && timestamp.isSetLabel()) {
			protocol.writeFieldBegin(Timestamp.LABEL_FIELD_DESC);
			protocol.writeString(timestamp.label);
		}
		protocol.writeFieldBegin(Timestamp.TIMESTAMP_FIELD_DESC);
		protocol.writeI64(timestamp.timestamp);
		if (timestamp.source != null) {
			protocol.writeFieldBegin(Timestamp.SOURCE_FIELD_DESC);
			protocol.writeString(timestamp.source);
		}
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}

	/**
	 * The package-private constructor lets TimestampStandardSchemeFactory, in the same package,
	 * create instances.
	 */
	TimestampStandardScheme() {
	}

}
