/*
 * Reads and writes a Profile as a tagged field list of ten optional fields under ids 1 to 10. Read
 * loops over field headers until one of type 0. It stores each field whose id and header type
 * match, skips any other, and then calls validate without demanding any field. Write validates
 * first and emits, in id order, only the fields that are set (and, for object fields, non-null).
 * It ends with a stop marker.
 */
package net.alvotec;

final class ProfileStandardScheme extends StandardScheme {
	@Override
	public final void read(Protocol paramProtocol, Struct paramStruct) throws ReadException {
		Profile paramProfile = (Profile) paramStruct;
		paramProtocol.readStructBegin();
		FieldHeader paramFieldHeader = paramProtocol.readFieldBegin();
		while (paramFieldHeader.type != 0) {
			// Each case reads only when the header type matches what its reader is paired with
			// here: 8 for readI32, 11 for readString and 4 for readDouble. A right id with a wrong
			// type is passed to ProtocolUtils.skip instead.
			switch (paramFieldHeader.id) {
			case 1:
				if (paramFieldHeader.type == 8) {
					paramProfile.id = paramProtocol.readI32();
					paramProfile.setIdIsSet(true);
					break;
				}
				ProtocolUtils.skip(paramProtocol, paramFieldHeader.type);
				break;
			case 2:
				if (paramFieldHeader.type == 11) {
					paramProfile.name = paramProtocol.readString();
					paramProfile.setNameIsSet(true);
					break;
				}
				ProtocolUtils.skip(paramProtocol, paramFieldHeader.type);
				break;
			case 3:
				if (paramFieldHeader.type == 11) {
					paramProfile.email = paramProtocol.readString();
					paramProfile.setEmailIsSet(true);
					break;
				}
				ProtocolUtils.skip(paramProtocol, paramFieldHeader.type);
				break;
			case 4:
				if (paramFieldHeader.type == 4) {
					paramProfile.latitude = paramProtocol.readDouble();
					paramProfile.setLatitudeIsSet(true);
					break;
				}
				ProtocolUtils.skip(paramProtocol, paramFieldHeader.type);
				break;
			case 5:
				if (paramFieldHeader.type == 4) {
					paramProfile.longitude = paramProtocol.readDouble();
					paramProfile.setLongitudeIsSet(true);
					break;
				}
				ProtocolUtils.skip(paramProtocol, paramFieldHeader.type);
				break;
			case 6:
				if (paramFieldHeader.type == 11) {
					paramProfile.avatar = paramProtocol.readString();
					paramProfile.setAvatarIsSet(true);
					break;
				}
				ProtocolUtils.skip(paramProtocol, paramFieldHeader.type);
				break;
			case 7:
				if (paramFieldHeader.type == 8) {
					paramProfile.age = paramProtocol.readI32();
					paramProfile.setAgeIsSet(true);
					break;
				}
				ProtocolUtils.skip(paramProtocol, paramFieldHeader.type);
				break;
			case 8:
				if (paramFieldHeader.type == 11) {
					paramProfile.city = paramProtocol.readString();
					paramProfile.setCityIsSet(true);
					break;
				}
				ProtocolUtils.skip(paramProtocol, paramFieldHeader.type);
				break;
			case 9:
				if (paramFieldHeader.type == 8) {
					// Gender travels as its integer value and is turned back into a constant
					// through Gender.findByValue. setGenderIsSet is called whatever that lookup
					// returns.
					paramProfile.gender = Gender.findByValue(paramProtocol.readI32());
					paramProfile.setGenderIsSet(true);
					break;
				}
				ProtocolUtils.skip(paramProtocol, paramFieldHeader.type);
				break;
			case 10:
				if (paramFieldHeader.type == 11) {
					paramProfile.locale = paramProtocol.readString();
					paramProfile.setLocaleIsSet(true);
					break;
				}
				ProtocolUtils.skip(paramProtocol, paramFieldHeader.type);
				break;
			// Unknown ids go to ProtocolUtils.skip, so extra fields from a peer do not stop the
			// read.
			default:
				ProtocolUtils.skip(paramProtocol, paramFieldHeader.type);
			}
			paramFieldHeader = paramProtocol.readFieldBegin();
		}
		paramProtocol.readStructEnd();
		// No required-field checks come before validate. So a field list holding only the stop
		// marker reaches validate with no field set.
		paramProfile.validate();
	}

	@Override
	public final void write(Protocol paramProtocol, Struct paramStruct) {
		Profile paramProfile = (Profile) paramStruct;
		// Validation runs before writeStructBegin, so nothing is emitted ahead of it.
		paramProfile.validate();
		paramProtocol.writeStructBegin();
		// Primitive fields depend on their set flag alone, because they cannot be null.
		if (paramProfile.isSetId()) {
			paramProtocol.writeFieldBegin(Profile.ID_FIELD_DESC);
			paramProtocol.writeI32(paramProfile.id);
		}
		// Object fields need both a non-null value and the set flag, so a name that is flagged set
		// but null is left out.
		if ((paramProfile.name != null) && (paramProfile.isSetName())) {
			paramProtocol.writeFieldBegin(Profile.NAME_FIELD_DESC);
			paramProtocol.writeString(paramProfile.name);
		}
		if ((paramProfile.email != null) && (paramProfile.isSetEmail())) {
			paramProtocol.writeFieldBegin(Profile.EMAIL_FIELD_DESC);
			paramProtocol.writeString(paramProfile.email);
		}
		if (paramProfile.isSetLatitude()) {
			paramProtocol.writeFieldBegin(Profile.LATITUDE_FIELD_DESC);
			paramProtocol.writeDouble(paramProfile.latitude);
		}
		if (paramProfile.isSetLongitude()) {
			paramProtocol.writeFieldBegin(Profile.LONGITUDE_FIELD_DESC);
			paramProtocol.writeDouble(paramProfile.longitude);
		}
		if ((paramProfile.avatar != null) && (paramProfile.isSetAvatar())) {
			paramProtocol.writeFieldBegin(Profile.AVATAR_FIELD_DESC);
			paramProtocol.writeString(paramProfile.avatar);
		}
		if (paramProfile.isSetAge()) {
			paramProtocol.writeFieldBegin(Profile.AGE_FIELD_DESC);
			paramProtocol.writeI32(paramProfile.age);
		}
		if ((paramProfile.city != null) && (paramProfile.isSetCity())) {
			paramProtocol.writeFieldBegin(Profile.CITY_FIELD_DESC);
			paramProtocol.writeString(paramProfile.city);
		}
		if ((paramProfile.gender != null) && (paramProfile.isSetGender())) {
			paramProtocol.writeFieldBegin(Profile.GENDER_FIELD_DESC);
			// Gender is written as its integer value, the form that the read side passes to
			// findByValue.
			paramProtocol.writeI32(paramProfile.gender.getValue());
		}
		if ((paramProfile.locale != null) && (paramProfile.isSetLocale())) {
			paramProtocol.writeFieldBegin(Profile.LOCALE_FIELD_DESC);
			paramProtocol.writeString(paramProfile.locale);
		}
		paramProtocol.writeFieldStop();
		paramProtocol.writeStructEnd();
	}
}
