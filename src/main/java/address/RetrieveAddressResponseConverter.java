/*
 * Converts retrieved addresses to and from response objects using one key per field, named as the
 * field with an initial capital, such as Id, PostalCode and CountryIso2. toMap obtains a fresh
 * object from the configured JSON factory and passes it to writeTo. fromMap reads all eighteen
 * keys into a RetrieveAddressResponseImpl and validates it. parse and serialize connect the two
 * directions to the request-builder base, and both directions use identical key names.
 */
package address;

import app.util2.Preconditions;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

/**
 * Holds no state: every method works only on its arguments, and parse and serialize delegate to
 * the static helpers.
 */
public class RetrieveAddressResponseConverter
        extends AbstractRequestBuilder<RetrieveAddressResponse> {
    /**
     * Serialises into a newly created object; a null response gives null.
     */
    public static ResponseObject toMap(RetrieveAddressResponse paramRetrieveAddressResponse) {
        return writeTo(paramRetrieveAddressResponse, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * Writes into the caller's object and returns it, so the address fields can be merged into an
     * existing object.
     */
    public static ResponseObject writeTo(RetrieveAddressResponse paramRetrieveAddressResponse, MutableResponseObject paramMutableResponseObject) {
        // The target is checked before the response, so a null target is rejected even when there
        // is nothing to write.
        Preconditions.checkNotNull(paramMutableResponseObject);
        if (paramRetrieveAddressResponse == null) {
            return null;
        }
        // Each field is written only when non-null, so an absent value produces no key rather than
        // a null entry; the same pattern repeats for all eighteen fields.
        if (paramRetrieveAddressResponse.getId() != null) {
            paramMutableResponseObject.setString("Id", paramRetrieveAddressResponse.getId());
        }
        if (paramRetrieveAddressResponse.getDomesticId() != null) {
            paramMutableResponseObject.setString("DomesticId", paramRetrieveAddressResponse.getDomesticId());
        }
        if (paramRetrieveAddressResponse.getDepartment() != null) {
            paramMutableResponseObject.setString("Department", paramRetrieveAddressResponse.getDepartment());
        }
        if (paramRetrieveAddressResponse.getCompany() != null) {
            paramMutableResponseObject.setString("Company", paramRetrieveAddressResponse.getCompany());
        }
        if (paramRetrieveAddressResponse.getSubBuilding() != null) {
            paramMutableResponseObject.setString("SubBuilding", paramRetrieveAddressResponse.getSubBuilding());
        }
        if (paramRetrieveAddressResponse.getBuildingNumber() != null) {
            paramMutableResponseObject.setString("BuildingNumber", paramRetrieveAddressResponse.getBuildingNumber());
        }
        if (paramRetrieveAddressResponse.getStreet() != null) {
            paramMutableResponseObject.setString("Street", paramRetrieveAddressResponse.getStreet());
        }
        if (paramRetrieveAddressResponse.getCity() != null) {
            paramMutableResponseObject.setString("City", paramRetrieveAddressResponse.getCity());
        }
        if (paramRetrieveAddressResponse.getLine1() != null) {
            paramMutableResponseObject.setString("Line1", paramRetrieveAddressResponse.getLine1());
        }
        if (paramRetrieveAddressResponse.getLine2() != null) {
            paramMutableResponseObject.setString("Line2", paramRetrieveAddressResponse.getLine2());
        }
        if (paramRetrieveAddressResponse.getProvince() != null) {
            paramMutableResponseObject.setString("Province", paramRetrieveAddressResponse.getProvince());
        }
        if (paramRetrieveAddressResponse.getProvinceName() != null) {
            paramMutableResponseObject.setString("ProvinceName", paramRetrieveAddressResponse.getProvinceName());
        }
        if (paramRetrieveAddressResponse.getProvinceCode() != null) {
            paramMutableResponseObject.setString("ProvinceCode", paramRetrieveAddressResponse.getProvinceCode());
        }
        if (paramRetrieveAddressResponse.getProvinceId() != null) {
            paramMutableResponseObject.setString("ProvinceId", paramRetrieveAddressResponse.getProvinceId());
        }
        if (paramRetrieveAddressResponse.getPostalCode() != null) {
            paramMutableResponseObject.setString("PostalCode", paramRetrieveAddressResponse.getPostalCode());
        }
        if (paramRetrieveAddressResponse.getCountryName() != null) {
            paramMutableResponseObject.setString("CountryName", paramRetrieveAddressResponse.getCountryName());
        }
        if (paramRetrieveAddressResponse.getCountryIso2() != null) {
            paramMutableResponseObject.setString("CountryIso2", paramRetrieveAddressResponse.getCountryIso2());
        }
        if (paramRetrieveAddressResponse.getLabel() != null) {
            paramMutableResponseObject.setString("Label", paramRetrieveAddressResponse.getLabel());
        }
        // Returns the same object it was given, now holding the non-null fields.
        return paramMutableResponseObject;
    }

    /**
     * A null input gives null; otherwise every key is read, present or not, and the required-field
     * check runs last.
     */
    public static RetrieveAddressResponse fromMap(ResponseObject paramResponseObject) {
        if (paramResponseObject == null) {
            return null;
        }
        // Starts from an empty instance through the package-private constructor, so all fields
        // begin null.
        RetrieveAddressResponseImpl localRetrieveAddressResponseImpl = new RetrieveAddressResponseImpl();
        // Each getString result goes straight into its setter with no defaulting or trimming.
        localRetrieveAddressResponseImpl.setId(paramResponseObject.getString("Id"));
        localRetrieveAddressResponseImpl.setDomesticId(paramResponseObject.getString("DomesticId"));
        localRetrieveAddressResponseImpl.setDepartment(paramResponseObject.getString("Department"));
        localRetrieveAddressResponseImpl.setCompany(paramResponseObject.getString("Company"));
        localRetrieveAddressResponseImpl.setSubBuilding(paramResponseObject.getString("SubBuilding"));
        localRetrieveAddressResponseImpl.setBuildingNumber(paramResponseObject.getString("BuildingNumber"));
        localRetrieveAddressResponseImpl.setStreet(paramResponseObject.getString("Street"));
        localRetrieveAddressResponseImpl.setCity(paramResponseObject.getString("City"));
        localRetrieveAddressResponseImpl.setLine1(paramResponseObject.getString("Line1"));
        localRetrieveAddressResponseImpl.setLine2(paramResponseObject.getString("Line2"));
        localRetrieveAddressResponseImpl.setProvince(paramResponseObject.getString("Province"));
        localRetrieveAddressResponseImpl.setProvinceName(paramResponseObject.getString("ProvinceName"));
        localRetrieveAddressResponseImpl.setProvinceCode(paramResponseObject.getString("ProvinceCode"));
        localRetrieveAddressResponseImpl.setProvinceId(paramResponseObject.getString("ProvinceId"));
        localRetrieveAddressResponseImpl.setPostalCode(paramResponseObject.getString("PostalCode"));
        localRetrieveAddressResponseImpl.setCountryName(paramResponseObject.getString("CountryName"));
        localRetrieveAddressResponseImpl.setCountryIso2(paramResponseObject.getString("CountryIso2"));
        localRetrieveAddressResponseImpl.setLabel(paramResponseObject.getString("Label"));
        localRetrieveAddressResponseImpl.asResponse();
        // validate throws ValidationException when Id or DomesticId came back null, e.g. a map
        // without DomesticId fails with "Null nonnull fields: domesticId".
        return localRetrieveAddressResponseImpl.validate();
    }

    @Override
    public RetrieveAddressResponse parse(ParsedResponse response) {
        return fromMap(response.getObject());
    }

    @Override
    public String serialize(RetrieveAddressResponse value) {
        return toMap(value).toString();
    }
}
