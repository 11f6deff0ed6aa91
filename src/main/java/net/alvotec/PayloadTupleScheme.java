/*
 * Reads and writes a Payload as a counted map of string keys to Timestamp structs, followed by
 * version and checksum, all without field ids. Write emits the entry count, each key with its
 * nested Timestamp, then the two scalars. Read mirrors that order.
 */
package net.alvotec;

import java.util.HashMap;
import java.util.Map;

final class PayloadTupleScheme extends TupleScheme {
	@Override
	public final void read(Protocol paramProtocol, Struct paramStruct) throws ReadException {
		Payload paramPayload = (Payload) paramStruct;
		TupleProtocol localTupleProtocol = (TupleProtocol) paramProtocol;
		MapHeader localMapHeader = new MapHeader((byte) 11, (byte) 12, localTupleProtocol.readI32());
		// A negative count is rejected before any map is built.
		if (localMapHeader.size < 0) {
			throw new ProtocolException("Negative map size in serialized data: " + localMapHeader.size);
		}
		// A fresh map replaces any existing items. A repeated key keeps only its last Timestamp.
		paramPayload.items = new HashMap<>();
		for (int i = 0; i < localMapHeader.size; i++) {
			String str = localTupleProtocol.readString();
			Timestamp localTimestamp = new Timestamp();
			localTimestamp.read(localTupleProtocol);
			paramPayload.items.put(str, localTimestamp);
		}
		paramPayload.setItemsIsSet(true);

		paramPayload.version = localTupleProtocol.readI32();
		paramPayload.setVersionIsSet(true);

		paramPayload.checksum = localTupleProtocol.readString();
		paramPayload.setChecksumIsSet(true);
	}

	@Override
	public final void write(Protocol paramProtocol, Struct paramStruct) throws ProtocolException {
		Payload paramPayload = (Payload) paramStruct;
		TupleProtocol localTupleProtocol = (TupleProtocol) paramProtocol;
		localTupleProtocol.writeI32(paramPayload.items.size());

		// Entries go out in the map's iteration order. Read puts them back by key, so their order
		// does not matter.
		for (Map.Entry<String, Timestamp> localEntry : paramPayload.items.entrySet()) {
			localTupleProtocol.writeString(localEntry.getKey());
			localEntry.getValue().write(localTupleProtocol);
		}

		localTupleProtocol.writeI32(paramPayload.version);

		localTupleProtocol.writeString(paramPayload.checksum);
	}
}
