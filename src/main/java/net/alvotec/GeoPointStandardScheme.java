/*
 * Reads and writes a GeoPoint as a tagged field list with three required fields: latitude under id
 * 1, longitude under id 2 and timestamp under id 3. Read accepts the fields in any order and skips
 * unknown ids and mismatched types. It then rejects the struct if any of the three was never seen.
 * Write always emits all three, followed by a stop marker.
 */
package net.alvotec;

final class GeoPointStandardScheme extends StandardScheme {
	@Override
	public final void read(Protocol paramProtocol, Struct paramStruct) throws ReadException {
		GeoPoint paramGeoPoint = (GeoPoint) paramStruct;
		paramProtocol.readStructBegin();
		FieldHeader paramFieldHeader = paramProtocol.readFieldBegin();
		// The loop ends at a header of type 0.
		while (paramFieldHeader.type != 0) {
			switch (paramFieldHeader.id) {
			case 1:
				// Both coordinate ids accept only header type 4, which is read with readDouble.
				// The timestamp accepts only type 10, which is read with readI64.
				if (paramFieldHeader.type == 4) {
					paramGeoPoint.latitude = paramProtocol.readDouble();
					paramGeoPoint.setLatitudeIsSet(true);
					break;
				}
				ProtocolUtils.skip(paramProtocol, paramFieldHeader.type);
				break;
			case 2:
				if (paramFieldHeader.type == 4) {
					paramGeoPoint.longitude = paramProtocol.readDouble();
					paramGeoPoint.setLongitudeIsSet(true);
					break;
				}
				ProtocolUtils.skip(paramProtocol, paramFieldHeader.type);
				break;
			case 3:
				if (paramFieldHeader.type == 10) {
					paramGeoPoint.timestamp = paramProtocol.readI64();
					paramGeoPoint.setTimestampIsSet(true);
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
		// The checks run in order and stop at the first failure. So with both latitude and
		// timestamp absent, only the 'lat' error is raised.
		if (!paramGeoPoint.isSetLatitude()) {
			throw new ProtocolException("Required field 'lat' was not found in serialized data! Struct: " + toString());
		}
		if (!paramGeoPoint.isSetLongitude()) {
			throw new ProtocolException("Required field 'lng' was not found in serialized data! Struct: " + toString());
		}
		if (!paramGeoPoint.isSetTimestamp()) {
			throw new ProtocolException("Required field 'ts' was not found in serialized data! Struct: " + toString());
		}
		paramGeoPoint.validate();
	}

	@Override
	public final void write(Protocol paramProtocol, Struct paramStruct) {
		GeoPoint paramGeoPoint = (GeoPoint) paramStruct;
		// Validation runs before writeStructBegin, so nothing is emitted ahead of it.
		paramGeoPoint.validate();
		paramProtocol.writeStructBegin();
		paramProtocol.writeFieldBegin(GeoPoint.LATITUDE_FIELD_DESC);
		paramProtocol.writeDouble(paramGeoPoint.latitude);
		paramProtocol.writeFieldBegin(GeoPoint.LONGITUDE_FIELD_DESC);
		paramProtocol.writeDouble(paramGeoPoint.longitude);
		paramProtocol.writeFieldBegin(GeoPoint.TIMESTAMP_FIELD_DESC);
		paramProtocol.writeI64(paramGeoPoint.timestamp);
		paramProtocol.writeFieldStop();
		paramProtocol.writeStructEnd();
	}
}
