/*
 * Maps shipping addresses to and from the JSON-like response objects used by the HTTP layer.
 * Outgoing, toDto asks the configured JSON factory for an empty object, and populateDto copies
 * each non-null getter into it under fixed keys. Incoming, fromDto fills a fresh
 * ShippingAddressData from the same keys and returns it only after validation. The list variants
 * repeat this element by element, and parse and serialize plug these conversions into the request
 * builder. Two static converters handle the region name and the region id on both paths.
 */
package app.address;

import app.cart.model.CartItemEntityMapper;
import app.converter.IntegerStringConverter;
import app.converter.RegionConverter;
import app.model.CustomAttributeConverter;
import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseArray;
import app.response.ResponseObject;
import app.json.StringListConverter;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShippingAddressConverter extends AbstractRequestBuilder<ShippingAddress> {

    /**
     * Shared by every call in both directions: the region name is read and written through this
     * converter, and the region id through the one below.
     */
    private static RegionConverter regionConverter = new RegionConverter();
    private static IntegerStringConverter regionIdConverter = new IntegerStringConverter();

    /**
     * A null list gives null rather than an empty array; otherwise elements are added in list
     * order.
     */
    public static ResponseArray toDtoList(List<ShippingAddress> addressList) {
        if (addressList == null) {
            return null;
        }
        MutableResponseArray dtoList = ScratchConfiguration.getJsonFactory().createArray();
        for (ShippingAddress address : addressList) {
            dtoList.setObject(ShippingAddressConverter.toDto(address));
        }
        return dtoList;
    }

    public static ResponseObject toDto(ShippingAddress source) {
        MutableResponseObject dto = ScratchConfiguration.getJsonFactory().createObject();
        return populateDto(source, dto);
    }

    /**
     * dto is checked before source, so a null dto fails even when source is null. Each key is
     * written only when its getter returns non-null, so unset fields are left out of the object
     * instead of being written as null.
     */
    public static ResponseObject populateDto(ShippingAddress source, MutableResponseObject dto) {
        Preconditions.checkNotNull(dto);
        if (source == null) {
            return null;
        }

        // The id and customer id are not written here, though fromDto reads both, so they do not
        // survive a serialize-then-parse round trip.
        if (source.getCustomerAddressId() != null) {
            dto.setInteger("customer_address_id", source.getCustomerAddressId());
        }
        if (source.getRegionContainer() != null) {
            dto.setObject("region", app.model.RegionConverter.toMap(source.getRegionContainer()));
        }
        // Writes to the same "region" key as the container above and runs after it, so when both
        // are set this write comes last.
        if (source.getRegionName() != null) {
            regionConverter.write(dto, "region", source.getRegionName());
        }
        if (source.getRegionId() != null) {
            regionIdConverter.write(dto, "region_id", source.getRegionId());
        }
        if (source.getCountryId() != null) {
            dto.setString("country_id", source.getCountryId());
        }
        if (source.getStreet() != null) {
            dto.setArray("street", StringListConverter.toJsonArray(source.getStreet()));
        }
        if (source.getCompany() != null) {
            dto.setString("company", source.getCompany());
        }
        if (source.getTelephone() != null) {
            dto.setString("telephone", source.getTelephone());
        }
        if (source.getZipCode() != null) {
            dto.setString("postcode", source.getZipCode());
        }
        if (source.getCity() != null) {
            dto.setString("city", source.getCity());
        }
        if (source.getFirstName() != null) {
            dto.setString("firstname", source.getFirstName());
        }
        if (source.getLastName() != null) {
            dto.setString("lastname", source.getLastName());
        }
        if (source.getDefaultBilling() != null) {
            dto.setBoolean("default_billing", source.getDefaultBilling());
        }
        if (source.getDefaultShipping() != null) {
            dto.setBoolean("default_shipping", source.getDefaultShipping());
        }
        if (source.getCustomAttributes() != null) {
            dto.setArray("custom_attributes", CustomAttributeConverter.toMapList(source.getCustomAttributes()));
        }
        if (source.getExtensionAttributes() != null) {
            dto.setObject("extension_attributes", CartItemEntityMapper.toMap(source.getExtensionAttributes()));
        }
        return dto;
    }

    /**
     * Returns null for a null array; otherwise an unmodifiable list with one entry per element, in
     * index order.
     */
    public static List<ShippingAddress> fromDtoList(ResponseArray responseArray) {
        if (responseArray == null) {
            return null;
        }
        List<ShippingAddress> data = new ArrayList<ShippingAddress>();
        for (int idx = 0; idx < responseArray.size(); idx++) {
            ResponseObject responseObject = responseArray.getObject(idx);
            data.add(ShippingAddressConverter.fromDto(responseObject));
        }

        return Collections.unmodifiableList(data);
    }

    /**
     * Every key is read, whether or not it is present, into a new mutable ShippingAddressData.
     * build returns that same instance, and validate then throws ValidationException when the
     * street list came out null, so street is the one required field. The region container is not
     * filled here.
     */
    public static ShippingAddress fromDto(ResponseObject source) {
        if (source == null) {
            return null;
        }

        ShippingAddressData shippingAddress = new ShippingAddressData();

        shippingAddress.setId(source.getInteger("id"));
        shippingAddress.setCustomerId(source.getInteger("customer_id"));
        shippingAddress.setCustomerAddressId(source.getInteger("customer_address_id"));
        shippingAddress.setRegionName(regionConverter.read(source, "region"));
        shippingAddress.setRegionId(regionIdConverter.read(source, "region_id"));
        shippingAddress.setCountryId(source.getText("country_id"));
        shippingAddress.setStreet(StringListConverter.fromJsonArray(source.getArray("street")));
        shippingAddress.setCompany(source.getText("company"));
        shippingAddress.setTelephone(source.getText("telephone"));
        shippingAddress.setZipCode(source.getText("postcode"));
        shippingAddress.setCity(source.getText("city"));
        shippingAddress.setFirstName(source.getText("firstname"));
        shippingAddress.setLastName(source.getText("lastname"));
        shippingAddress.setDefaultBilling(source.getBooleanValue("default_billing"));
        shippingAddress.setDefaultShipping(source.getBooleanValue("default_shipping"));
        shippingAddress.setCustomAttributes(CustomAttributeConverter.fromMapList(source.getArray("custom_attributes")));
        shippingAddress.setExtensionAttributes(CartItemEntityMapper.fromMap(source.getObject("extension_attributes")));
        shippingAddress.build();
        return shippingAddress.validate();
    }

    /**
     * Converts the response's top-level object through fromDto, so null handling and validation
     * behave as described there.
     */
    @Override
    public ShippingAddress parse(ParsedResponse response) {
        return fromDto(response.getObject());
    }

    @Override
    public String serialize(ShippingAddress object) {
        return toDto(object).toString();
    }
}
