package checkout.shipping;

import app.address.ShippingAddressConverter;
import scratch.configuration.ScratchConfiguration;
import http.AbstractRequestBuilder;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;

/**
 * Maps ShippingAddressRequestBodyData to and from a ResponseObject with one nested object under
 * the key address.
 */
public class ShippingAddressRequestBodyConverter extends AbstractRequestBuilder<ShippingAddressRequestBodyData> {
	
	/** Converts the specified {@link ShippingAddressRequestBodyData} into a {@link ResponseObject}.
		@param data The data to convert. May be {@code null}.
		@return The created object or {@code null} if the specified data is null.
		*/
	public static ResponseObject toJsonObject(ShippingAddressRequestBodyData data) {
		MutableResponseObject dateBuilder = ScratchConfiguration.getJsonFactory().createObject();
		  
		return writeTo(data, dateBuilder);
	}
	
	/** Writes the specified {@link ShippingAddressRequestBodyData} into the specified {@link MutableResponseObject}, and turns it into a {@link ResponseObject} upon exiting.
		@param data The data to write. May be {@code null}.
		@param result The target object in which the data is written. Must not be {@code null}.
		@return The created object or {@code null} if the specified data is null.
		*/
	public static ResponseObject writeTo(ShippingAddressRequestBodyData data, MutableResponseObject result) {
		// result is checked before data, so a null target fails even when data is null.
		Preconditions.checkNotNull(result);

		if (data == null) {
			return null;
		}

		if (data.getAddress() != null) {
			// The address is written as a nested object built by ShippingAddressConverter; a null
			// address leaves the key out.
			result.setObject("address", ShippingAddressConverter.toDto(data.getAddress()));
		} 


		return result;
	}
	
	/** Converted a {@link ResponseObject} into a new, mutable instance of {@link ShippingAddressRequestBodyData}.
		@param dto The source object. May be {@code null}.
		@return The converted value or {@code null} if the specified data is null.
		*/
	public static ShippingAddressRequestBodyData fromJsonObject(ResponseObject dto) {
		if (dto == null) {
			return null;
		}

		// Each call yields a new, mutable request body.
		ShippingAddressRequestBody result = new ShippingAddressRequestBody();


		result.setAddress(ShippingAddressConverter.fromDto(dto.getObject("address")));


		return result.build();
	}
	//---------------------------------------------------------------------------------------------------------------
	// AbstractRequestBuilder members
	@Override
	public ShippingAddressRequestBodyData parse(ParsedResponse response) {
		return fromJsonObject(response.getObject());
	}
	@Override
	public String serialize(ShippingAddressRequestBodyData data) {
		// data must not be null: toJsonObject returns null for it, and toString on that throws.
		return toJsonObject(data).toString();
	}	
}
