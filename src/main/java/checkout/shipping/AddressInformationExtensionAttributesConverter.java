package checkout.shipping;

import scratch.configuration.ScratchConfiguration;
import http.AbstractRequestBuilder;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;

/**
 * Maps AddressInformationExtensionAttributesData to and from a ResponseObject under the single key
 * selected_delivery_date.
 */
public class AddressInformationExtensionAttributesConverter extends AbstractRequestBuilder<AddressInformationExtensionAttributesData>{

    /**
     * Converts the specified {@link AddressInformationExtensionAttributesData} into a {@link ResponseObject}.
     * @param data The data to convert. May be {@code null}.
     * @return The created object or {@code null} if the specified data is null.
     */
    public static ResponseObject toJsonObject(AddressInformationExtensionAttributesData data) {
        // The target object comes from the configured JSON factory and is filled in place by
        // writeTo.
        MutableResponseObject dateBuilder = ScratchConfiguration.getJsonFactory().createObject();

        return writeTo(data, dateBuilder);
    }

    /**
     * Writes the specified {@link AddressInformationExtensionAttributesData} into the specified {@link MutableResponseObject}, and turns it into a
     * {@link ResponseObject} upon exiting.
     * @param data The data to write. May be {@code null}.
     * @param result The target object in which the data is written. Must not be {@code null}.
     * @return The created object or {@code null} if the specified data is null.
     */
    public static ResponseObject writeTo(AddressInformationExtensionAttributesData data, MutableResponseObject result) {
        // result is checked before data, so a null target fails even when data is null.
        Preconditions.checkNotNull(result);

        if (data == null) {
            return null;
        }

        if (data.getSelectedDeliveryDate() != null) {
            // The wire key is snake_case while the Java property is camelCase. writeTo and
            // fromJsonObject must use the same key.
            result.setString("selected_delivery_date", data.getSelectedDeliveryDate());
        }


        return result;
    }

    /**
     * Converted a {@link ResponseObject} into a new, mutable instance of {@link AddressInformationExtensionAttributesData}.
     * @param dto The source object. May be {@code null}.
     * @return The converted value or {@code null} if the specified data is null.
     */
    public static AddressInformationExtensionAttributesData fromJsonObject(ResponseObject dto) {
        if (dto == null) {
            return null;
        }

        AddressInformationExtensionAttributes result = new AddressInformationExtensionAttributes();

        result.setSelectedDeliveryDate(dto.getText("selected_delivery_date"));

        return result.build();
    }

    //---------------------------------------------------------------------------------------------------------------
    // AbstractRequestBuilder members

    @Override
    public AddressInformationExtensionAttributesData parse(ParsedResponse response) {
        return fromJsonObject(response.getObject());
    }

    @Override
    public String serialize(AddressInformationExtensionAttributesData data) {
        // data must not be null: toJsonObject returns null for it, and toString on that throws.
        return toJsonObject(data).toString();
    }
}
