/*
 * Reads and writes a Size as a tagged field list with two required integers, height under id 1 and
 * width under id 2. Read skips unknown or mistyped fields and then requires both to have been
 * seen. Write always emits both, followed by a stop marker.
 */
package net.alvotec;

final class SizeStandardScheme extends StandardScheme {
	@Override
	public final void read(Protocol paramProtocol, Struct paramStruct) throws ReadException {
		Size paramSize = (Size) paramStruct;
		paramProtocol.readStructBegin();
		FieldHeader paramFieldHeader = paramProtocol.readFieldBegin();
		while (paramFieldHeader.type != 0) {
			switch (paramFieldHeader.id) {
			case 1:
				// Both ids accept only header type 8, the type paired with readI32 here.
				if (paramFieldHeader.type == 8) {
					paramSize.height = paramProtocol.readI32();
					paramSize.setHeightIsSet(true);
					break;
				}
				ProtocolUtils.skip(paramProtocol, paramFieldHeader.type);
				break;
			case 2:
				if (paramFieldHeader.type == 8) {
					paramSize.width = paramProtocol.readI32();
					paramSize.setWidthIsSet(true);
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
		// With both fields missing, only the 'height' error is raised, because the checks stop at
		// the first failure.
		if (!paramSize.isSetHeight()) {
			throw new ProtocolException("Required field 'height' was not found in serialized data! Struct: " + toString());
		}
		if (!paramSize.isSetWidth()) {
			throw new ProtocolException("Required field 'width' was not found in serialized data! Struct: " + toString());
		}
		paramSize.validate();
	}

	@Override
	public final void write(Protocol paramProtocol, Struct paramStruct) {
		Size paramSize = (Size) paramStruct;
		paramSize.validate();
		paramProtocol.writeStructBegin();
		paramProtocol.writeFieldBegin(Size.HEIGHT_FIELD_DESC);
		paramProtocol.writeI32(paramSize.height);
		paramProtocol.writeFieldBegin(Size.WIDTH_FIELD_DESC);
		paramProtocol.writeI32(paramSize.width);
		paramProtocol.writeFieldStop();
		paramProtocol.writeStructEnd();
	}
}
