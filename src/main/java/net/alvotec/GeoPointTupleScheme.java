/*
 * Reads and writes a GeoPoint as three bare values: latitude, longitude, then timestamp, with no
 * ids or presence bits. Reading assumes exactly this order and marks each field set. Writing emits
 * all three whatever their set flags.
 */
package net.alvotec;

final class GeoPointTupleScheme extends TupleScheme {
	@Override
	public final void read(Protocol paramProtocol, Struct paramStruct) throws TypedException {
		GeoPoint geoPoint = (GeoPoint) paramStruct;
		TupleProtocol localTupleProtocol = (TupleProtocol) paramProtocol;

		geoPoint.latitude = localTupleProtocol.readDouble();
		geoPoint.setLatitudeIsSet(true);

		geoPoint.longitude = localTupleProtocol.readDouble();
		geoPoint.setLongitudeIsSet(true);

		geoPoint.timestamp = localTupleProtocol.readI64();
		geoPoint.setTimestampIsSet(true);
	}

	@Override
	public final void write(Protocol paramProtocol, Struct paramStruct) {
		GeoPoint geoPoint = (GeoPoint) paramStruct;
		TupleProtocol localTupleProtocol = (TupleProtocol) paramProtocol;

		localTupleProtocol.writeDouble(geoPoint.latitude);

		localTupleProtocol.writeDouble(geoPoint.longitude);

		localTupleProtocol.writeI64(geoPoint.timestamp);
	}
}
