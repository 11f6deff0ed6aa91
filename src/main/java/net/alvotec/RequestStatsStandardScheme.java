/*
 * Reads and writes RequestStats as tagged i32 fields: ids 1 and 2 are required counts and id 3 is
 * optional. Every field uses type 8, the code this scheme pairs with readI32.
 */
package net.alvotec;

final class RequestStatsStandardScheme extends StandardScheme
{
	private RequestStatsStandardScheme()
	{
	}

	RequestStatsStandardScheme(byte ignored)
	{
		this();
	}

	@Override
	public final void read(Protocol protocol, Struct struct) throws ReadException
	{
		RequestStats stats = (RequestStats)struct;
		protocol.readStructBegin();
		while(true)
		{
			FieldHeader field = protocol.readFieldBegin();
			if(field.type == 0) break;

			// Unknown ids, and known ids with the wrong type, are skipped by type and leave their
			// fields unset.
			switch(field.id)
			{
				case 1:
					if(field.type == 8)
					{
						stats.successfulRequests = protocol.readI32();
						stats.setSuccessfulRequestsIsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 2:
					if(field.type == 8)
					{
						stats.failedRequests = protocol.readI32();
						stats.setFailedRequestsIsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				case 3:
					if(field.type == 8)
					{
						stats.intValue3 = protocol.readI32();
						stats.setIntValue3IsSet(true);
					}
					else ProtocolUtils.skip(protocol, field.type);
					break;
				default:
					ProtocolUtils.skip(protocol, field.type);
			}
		}

		// The required-field checks come after readStructEnd, so a missing count is reported only
		// once the whole struct has been consumed. A field 1 or 2 that arrived with the wrong type
		// also leaves its flag unset and trips these checks.
		protocol.readStructEnd();

		// validate
		if(!stats.isSetSuccessfulRequests())
			throw new ProtocolException("Required field 'successful_requests' was not found in serialized data! Struct: " + toString());
		if(!stats.isSetFailedRequests())
			throw new ProtocolException("Required field 'failed_requests' was not found in serialized data! Struct: " + toString());

		// validate runs only after both required counts are confirmed present.
		stats.validate();
	}

	@Override
	public final void write(Protocol protocol, Struct struct)
	{
		RequestStats stats = (RequestStats)struct;

		// check fields
		stats.validate();

		protocol.writeStructBegin();
		// Fields 1 and 2 are written unconditionally, even when their set flags are false, so an
		// unset count goes out as whatever int the field currently holds.
		protocol.writeFieldBegin(RequestStats.SUCCESSFUL_REQUESTS_FIELD_DESC);
		protocol.writeI32(stats.successfulRequests);
		protocol.writeFieldBegin(RequestStats.FAILED_REQUESTS_FIELD_DESC);
		protocol.writeI32(stats.failedRequests);
		// Field 3 is sent only when its set flag is on.
		if(stats.isSetIntValue3())
		{
			protocol.writeFieldBegin(RequestStats.INT_VALUE_3_FIELD_DESC);
			protocol.writeI32(stats.intValue3);
		}

		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
}
