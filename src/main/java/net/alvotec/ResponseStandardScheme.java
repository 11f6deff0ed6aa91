/*
 * Reads and writes a Response as a tagged field list: a required response code under id 1, an
 * optional message under id 2 and an optional nested Payload under id 3. Read skips unknown or
 * mistyped fields, fails if no response code arrived, then validates. Write always emits the code,
 * and adds message and payload only when they are set and non-null.
 */
package net.alvotec;

final class ResponseStandardScheme extends StandardScheme {
	@Override
	public final void read(Protocol protocol, Struct struct) throws ReadException {
		Response paramResponse = (Response) struct;
		protocol.readStructBegin();
		FieldHeader fieldhead = protocol.readFieldBegin();
		while (fieldhead.type != 0) {
			switch (fieldhead.id) {
			case 1:
				if (fieldhead.type == 8) {
					paramResponse.respCode = protocol.readI32();
					paramResponse.setRespCodeIsSet(true);
					break;
				}
				ProtocolUtils.skip(protocol, fieldhead.type);
				break;
			case 2:
				if (fieldhead.type == 11) {
					paramResponse.message = protocol.readString();
					paramResponse.setMessageIsSet(true);
					break;
				}
				ProtocolUtils.skip(protocol, fieldhead.type);
				break;
			case 3:
				// The payload is a nested struct, so a new Payload reads itself from the same
				// protocol before the loop moves on to the next header.
				if (fieldhead.type == 12) {
					paramResponse.payload = new Payload();
					paramResponse.payload.read(protocol);
					paramResponse.setPayloadIsSet(true);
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
		// Only resp_code is required, so message and payload may be absent.
		if (!paramResponse.isSetRespCode())
			throw new ProtocolException((new StringBuilder()).
				append("Required field 'resp_code' was not found in serialized data! Struct: ").
				append(toString()).toString());
		else {
			paramResponse.validate();
			return;
		}
	}

	@Override
	public final void write(Protocol protocol, Struct struct) throws ProtocolException {
		Response paramResponse = (Response) struct;
		// Validation runs before writeStructBegin, so nothing is emitted ahead of it.
		paramResponse.validate();
		protocol.writeStructBegin();
		protocol.writeFieldBegin(Response.RESP_CODE_FIELD_DESC);
		protocol.writeI32(paramResponse.respCode);
		if (paramResponse.message != null && paramResponse.isSetMessage()) {
			protocol.writeFieldBegin(Response.MESSAGE_FIELD_DESC);
			protocol.writeString(paramResponse.message);
		}
		if (paramResponse.payload != null && paramResponse.isSetPayload()) {
			protocol.writeFieldBegin(Response.PAYLOAD_FIELD_DESC);
			paramResponse.payload.write(protocol);
		}
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}

}
