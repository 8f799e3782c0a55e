package checkout.shipping;

import app.address.ShippingAddressConverter;
import scratch.configuration.ScratchConfiguration;
import http.AbstractRequestBuilder;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;

/**
 * Maps ShippingAddressInformationData to and from a ResponseObject using the snake_case keys
 * shipping_address, shipping_carrier_code, shipping_method_code and extension_attributes.
 */
public class ShippingAddressInformationConverter extends AbstractRequestBuilder<ShippingAddressInformationData>{

    /** Converts the specified {@link ShippingAddressInformationData} into a {@link ResponseObject}.
    @param data The data to convert. May be {@code null}.
    @return The created object or {@code null} if the specified data is null.
    */
    public static ResponseObject toJsonObject(ShippingAddressInformationData data) {
        MutableResponseObject dateBuilder = ScratchConfiguration.getJsonFactory().createObject();

        return writeTo(data, dateBuilder);
    }

    /** Writes the specified {@link ShippingAddressInformationData} into the specified {@link MutableResponseObject}, and turns it into a {@link ResponseObject} upon exiting.
    @param data The data to write. May be {@code null}.
    @param result The target object in which the data is written. Must not be {@code null}.
    @return The created object or {@code null} if the specified data is null.
    */
    public static ResponseObject writeTo(ShippingAddressInformationData data, MutableResponseObject result) {
        // result is checked before data, so a null target fails even when data is null.
        Preconditions.checkNotNull(result);

        if (data == null) {
            return null;
        }

        // Each null field is left out of the output rather than written as JSON null.
        if (data.getShippingAddress() != null) {
            result.setObject("shipping_address", ShippingAddressConverter.toDto(data.getShippingAddress()));
        }
        if (data.getShippingCarrierCode() != null) {
            result.setString("shipping_carrier_code", data.getShippingCarrierCode());
        }
        if (data.getShippingMethodCode() != null) {
            result.setString("shipping_method_code", data.getShippingMethodCode());
        }
        if (data.getExtensionAttributes() != null) {
            // The nested converter gets a non-null value here, so it never returns null and builds
            // its own target object.
            result.setObject("extension_attributes", AddressInformationExtensionAttributesConverter.toJsonObject(data.getExtensionAttributes()));
        }

        return result;
    }

    /** Converted a {@link ResponseObject} into a new, mutable instance of {@link ShippingAddressInformationData}.
    @param dto The source object. May be {@code null}.
    @return The converted value or {@code null} if the specified data is null.
    */
    public static ShippingAddressInformationData fromJsonObject(ResponseObject dto) {
        if (dto == null) {
            return null;
        }

        ShippingAddressInformation result = new ShippingAddressInformation();

        result.setShippingAddress(ShippingAddressConverter.fromDto(dto.getObject("shipping_address")));
        result.setShippingCarrierCode(dto.getText("shipping_carrier_code"));
        result.setShippingMethodCode(dto.getText("shipping_method_code"));
        // If getObject yields null, the nested converter returns null and extensionAttributes
        // stays null.
        result.setExtensionAttributes(AddressInformationExtensionAttributesConverter.fromJsonObject(dto.getObject("extension_attributes")));

        return result.build();
    }
    //---------------------------------------------------------------------------------------------------------------
    // AbstractRequestBuilder members
    @Override
    public ShippingAddressInformationData parse(ParsedResponse response) {
        return fromJsonObject(response.getObject());
    }
    @Override
    public String serialize(ShippingAddressInformationData data) {
        // data must not be null: toJsonObject returns null for it, and toString on that throws.
        return toJsonObject(data).toString();
    }
}
