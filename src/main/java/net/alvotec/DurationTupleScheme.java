/*
 * Reads and writes a Duration as two bare values, label then duration, with no field ids or
 * presence flags, so both sides must use this exact order. After reading, both fields are marked
 * set.
 */
package net.alvotec;

final class DurationTupleScheme extends TupleScheme {
	@Override
	public final void read(Protocol paramProtocol, Struct paramStruct) throws ReadException {
		Duration paramDuration = (Duration) paramStruct;
		TupleProtocol localTupleProtocol = (TupleProtocol) paramProtocol;

		paramDuration.label = localTupleProtocol.readString();
		paramDuration.setLabelIsSet(true);

		paramDuration.duration = localTupleProtocol.readI64();
		paramDuration.setDurationIsSet(true);
	}

	@Override
	public final void write(Protocol paramProtocol, Struct paramStruct) {
		Duration paramDuration = (Duration) paramStruct;
		TupleProtocol localTupleProtocol = (TupleProtocol) paramProtocol;
		localTupleProtocol.writeString(paramDuration.label);
		localTupleProtocol.writeI64(paramDuration.duration);
	}
}
