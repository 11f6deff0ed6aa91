/*
 * Reads and writes a Size as two bare integers, height then width, with no ids or presence bits.
 * Read assumes this fixed order and marks both fields set.
 */
package net.alvotec;

final class SizeTupleScheme extends TupleScheme {
	@Override
	public final void read(Protocol paramProtocol, Struct paramStruct) throws TypedException {
		Size paramSize = (Size) paramStruct;
		TupleProtocol localTupleProtocol = (TupleProtocol) paramProtocol;

		paramSize.height = localTupleProtocol.readI32();
		paramSize.setHeightIsSet(true);

		paramSize.width = localTupleProtocol.readI32();
		paramSize.setWidthIsSet(true);
	}

	@Override
	public final void write(Protocol paramProtocol, Struct paramStruct) {
		Size paramSize = (Size) paramStruct;
		TupleProtocol localTupleProtocol = (TupleProtocol) paramProtocol;

		localTupleProtocol.writeI32(paramSize.height);

		localTupleProtocol.writeI32(paramSize.width);
	}
}
