package checkout.shipping;

import scratch.configuration.ScratchConfiguration;
import http.AbstractRequestBuilder;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;

/**
 * Maps ShippingInformationRequestBodyData to and from a ResponseObject with one nested object
 * under the key addressInformation.
 */
public class ShippingInformationRequestBodyConverter extends AbstractRequestBuilder<ShippingInformationRequestBodyData> {
	
	/** Converts the specified {@link ShippingInformationRequestBodyData} into a {@link ResponseObject}.
		@param data The data to convert. May be {@code null}.
		@return The created object or {@code null} if the specified data is null.
		*/
	public static ResponseObject toJsonObject(ShippingInformationRequestBodyData data) {
		MutableResponseObject dateBuilder = ScratchConfiguration.getJsonFactory().createObject();
		  
		return writeTo(data, dateBuilder);
	}
	
	/** Writes the specified {@link ShippingInformationRequestBodyData} into the specified {@link MutableResponseObject}, and turns it into a {@link ResponseObject} upon exiting.
		@param data The data to write. May be {@code null}.
		@param result The target object in which the data is written. Must not be {@code null}.
		@return The created object or {@code null} if the specified data is null.
		*/
	public static ResponseObject writeTo(ShippingInformationRequestBodyData data, MutableResponseObject result) {
		// result is checked before data, so a null target fails even when data is null.
		Preconditions.checkNotNull(result);

		if (data == null) {
			return null;
		}

		if (data.getAddressInformation() != null) {
			// The outer key is camelCase while the nested keys written by
			// ShippingAddressInformationConverter are snake_case. The nested value is non-null
			// here, so the nested object is always written.
			result.setObject("addressInformation", ShippingAddressInformationConverter.toJsonObject(data.getAddressInformation()));
		} 


		return result;
	}
	
	/** Converted a {@link ResponseObject} into a new, mutable instance of {@link ShippingInformationRequestBodyData}.
		@param dto The source object. May be {@code null}.
		@return The converted value or {@code null} if the specified data is null.
		*/
	public static ShippingInformationRequestBodyData fromJsonObject(ResponseObject dto) {
		if (dto == null) {
			return null;
		}

		ShippingInformationRequestBody result = new ShippingInformationRequestBody();


		// If getObject yields null, the nested converter returns null and addressInformation stays
		// null.
		result.setAddressInformation(ShippingAddressInformationConverter.fromJsonObject(dto.getObject("addressInformation")));


		return result.build();
	}
	//---------------------------------------------------------------------------------------------------------------
	// AbstractRequestBuilder members
	@Override
	public ShippingInformationRequestBodyData parse(ParsedResponse response) {
		return fromJsonObject(response.getObject());
	}
	@Override
	public String serialize(ShippingInformationRequestBodyData data) {
		// data must not be null: toJsonObject returns null for it, and toString on that throws.
		return toJsonObject(data).toString();
	}	
}
