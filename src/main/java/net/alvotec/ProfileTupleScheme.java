/*
 * Reads and writes a Profile in compact form. A ten-bit presence mask comes first, with bit i
 * standing for the field at position i in id order. The values of only the present fields follow,
 * in that same order. Write builds the mask from the set flags, writes it, then writes the present
 * values. Read reads the mask and pulls one value per set bit, so bit positions and value order
 * must match on both sides.
 */
package net.alvotec;

import java.util.BitSet;

final class ProfileTupleScheme extends TupleScheme {
	@Override
	public final void read(Protocol paramProtocol, Struct paramStruct) throws ReadException {
		Profile paramProfile = (Profile) paramStruct;
		TupleProtocol localTupleProtocol = (TupleProtocol) paramProtocol;
		// The width 10 must equal the width passed to writeBitSet, one bit per field.
		BitSet localBitSet = localTupleProtocol.readBitSet(10);

		// For example, a mask with bits 1 and 6 set means the stream holds a name string and then
		// an age integer, and every other field stays unset.
		if (localBitSet.get(0)) {
			paramProfile.id = localTupleProtocol.readI32();
			paramProfile.setIdIsSet(true);
		}

		if (localBitSet.get(1)) {
			paramProfile.name = localTupleProtocol.readString();
			paramProfile.setNameIsSet(true);
		}

		if (localBitSet.get(2)) {
			paramProfile.email = localTupleProtocol.readString();
			paramProfile.setEmailIsSet(true);
		}

		if (localBitSet.get(3)) {
			paramProfile.latitude = localTupleProtocol.readDouble();
			paramProfile.setLatitudeIsSet(true);
		}

		if (localBitSet.get(4)) {
			paramProfile.longitude = localTupleProtocol.readDouble();
			paramProfile.setLongitudeIsSet(true);
		}

		if (localBitSet.get(5)) {
			paramProfile.avatar = localTupleProtocol.readString();
			paramProfile.setAvatarIsSet(true);
		}

		if (localBitSet.get(6)) {
			paramProfile.age = localTupleProtocol.readI32();
			paramProfile.setAgeIsSet(true);
		}

		if (localBitSet.get(7)) {
			paramProfile.city = localTupleProtocol.readString();
			paramProfile.setCityIsSet(true);
		}

		if (localBitSet.get(8)) {
			paramProfile.gender = Gender.findByValue(localTupleProtocol.readI32());
			paramProfile.setGenderIsSet(true);
		}

		if (localBitSet.get(9)) {
			paramProfile.locale = localTupleProtocol.readString();
			paramProfile.setLocaleIsSet(true);
		}
	}

	@Override
	public final void write(Protocol paramProtocol, Struct paramStruct) {
		Profile paramProfile = (Profile) paramStruct;
		TupleProtocol localTupleProtocol = (TupleProtocol) paramProtocol;
		// The mask is filled completely before anything is written, because the reader needs it
		// ahead of any value.
		BitSet localBitSet = new BitSet();

		if (paramProfile.isSetId()) {
			localBitSet.set(0);
		}

		if (paramProfile.isSetName()) {
			localBitSet.set(1);
		}

		if (paramProfile.isSetEmail()) {
			localBitSet.set(2);
		}

		if (paramProfile.isSetLatitude()) {
			localBitSet.set(3);
		}

		if (paramProfile.isSetLongitude()) {
			localBitSet.set(4);
		}

		if (paramProfile.isSetAvatar()) {
			localBitSet.set(5);
		}

		if (paramProfile.isSetAge()) {
			localBitSet.set(6);
		}

		if (paramProfile.isSetCity()) {
			localBitSet.set(7);
		}

		if (paramProfile.isSetGender()) {
			localBitSet.set(8);
		}

		if (paramProfile.isSetLocale()) {
			localBitSet.set(9);
		}

		localTupleProtocol.writeBitSet(localBitSet, 10);

		// Values follow in the same order as the mask bits, each guarded by the same set flag that
		// chose its bit.
		if (paramProfile.isSetId()) {
			localTupleProtocol.writeI32(paramProfile.id);
		}

		if (paramProfile.isSetName()) {
			localTupleProtocol.writeString(paramProfile.name);
		}

		if (paramProfile.isSetEmail()) {
			localTupleProtocol.writeString(paramProfile.email);
		}

		if (paramProfile.isSetLatitude()) {
			localTupleProtocol.writeDouble(paramProfile.latitude);
		}

		if (paramProfile.isSetLongitude()) {
			localTupleProtocol.writeDouble(paramProfile.longitude);
		}

		if (paramProfile.isSetAvatar()) {
			localTupleProtocol.writeString(paramProfile.avatar);
		}

		if (paramProfile.isSetAge()) {
			localTupleProtocol.writeI32(paramProfile.age);
		}

		if (paramProfile.isSetCity()) {
			localTupleProtocol.writeString(paramProfile.city);
		}

		if (paramProfile.isSetGender()) {
			// Gender goes out as its integer value, to be passed to findByValue on the read side.
			localTupleProtocol.writeI32(paramProfile.gender.getValue());
		}

		if (paramProfile.isSetLocale())
			localTupleProtocol.writeString(paramProfile.locale);
	}
}
