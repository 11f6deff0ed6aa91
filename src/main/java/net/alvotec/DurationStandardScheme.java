/*
 * Reads and writes a Duration as a tagged field list. Read loops over field headers until one of
 * type 0, fills the label from id 1 and the duration from id 2 when their types match, and skips
 * everything else. Write emits the label only when it is non-null, then the duration and a stop
 * marker.
 */
package net.alvotec;

final class DurationStandardScheme extends StandardScheme {
	@Override
	public final void read(Protocol paramProtocol, Struct paramStruct) throws ReadException {
		Duration paramDuration = (Duration) paramStruct;
		paramProtocol.readStructBegin();
		FieldHeader paramFieldHeader = paramProtocol.readFieldBegin();
		while (paramFieldHeader.type != 0) {
			switch (paramFieldHeader.id) {
			case 1:
				// A header with the right id but another type goes to ProtocolUtils.skip and is
				// not read.
				if (paramFieldHeader.type == 11) {
					paramDuration.label = paramProtocol.readString();
					paramDuration.setLabelIsSet(true);
					break;
				}
				ProtocolUtils.skip(paramProtocol, paramFieldHeader.type);
				break;
			case 2:
				if (paramFieldHeader.type == 10) {
					paramDuration.duration = paramProtocol.readI64();
					paramDuration.setDurationIsSet(true);
					break;
				}
				ProtocolUtils.skip(paramProtocol, paramFieldHeader.type);
				break;
			default:
				ProtocolUtils.skip(paramProtocol, paramFieldHeader.type);
			}
			paramFieldHeader = paramProtocol.readFieldBegin();
		}
		paramProtocol.readStructEnd();
		// Only the duration is required, so a missing label is accepted.
		if (!paramDuration.isSetDuration()) {
			throw new ProtocolException("Required field 'duration' was not found in serialized data! Struct: " + toString());
		}
		paramDuration.validate();
	}

	@Override
	public final void write(Protocol paramProtocol, Struct paramStruct) throws ProtocolException {
		Duration paramDuration = (Duration) paramStruct;
		// Validation runs before writeStructBegin, so nothing is emitted ahead of it.
		paramDuration.validate();
		paramProtocol.writeStructBegin();
		if (paramDuration.label != null) {
			paramProtocol.writeFieldBegin(Duration.LABEL_FIELD_DESC);
			paramProtocol.writeString(paramDuration.label);
		}
		paramProtocol.writeFieldBegin(Duration.DURATION_FIELD_DESC);
		paramProtocol.writeI64(paramDuration.duration);
		paramProtocol.writeFieldStop();
		paramProtocol.writeStructEnd();
	}
}
