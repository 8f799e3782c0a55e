/*
 * Converts address-check results to and from response objects under the keys status, count and
 * value, where value holds the suggestion list. A single static list converter handles that list
 * in both directions. toMap creates a fresh JSON object for writeTo, and fromMap fills a
 * VerifyAddressResponseImpl and validates it.
 */
package address;

import app.util2.Preconditions;
import app.converter.PurchaseListConverter;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class VerifyAddressResponseConverter
        extends AbstractRequestBuilder<VerifyAddressResponse> {
    /**
     * Shared by all calls and instances, for both reading and writing the suggestion list.
     */
    private static PurchaseListConverter suggestionListConverter = new PurchaseListConverter();

    public static ResponseObject toMap(VerifyAddressResponse paramVerifyAddressResponse) {
        return writeTo(paramVerifyAddressResponse, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject writeTo(VerifyAddressResponse paramVerifyAddressResponse, MutableResponseObject paramMutableResponseObject) {
        Preconditions.checkNotNull(paramMutableResponseObject);
        if (paramVerifyAddressResponse == null) {
            return null;
        }
        // Null fields are skipped, so the written object may lack any of the three keys.
        if (paramVerifyAddressResponse.getStatus() != null) {
            paramMutableResponseObject.setBoolean("status", paramVerifyAddressResponse.getStatus());
        }
        if (paramVerifyAddressResponse.count() != null) {
            paramMutableResponseObject.setInteger("count", paramVerifyAddressResponse.count());
        }
        if (paramVerifyAddressResponse.getSuggestions() != null) {
            // The list goes under the key value, not suggestions, and fromMap reads it back from
            // that same key.
            suggestionListConverter.write(paramMutableResponseObject, "value", paramVerifyAddressResponse.getSuggestions());
        }
        return paramMutableResponseObject;
    }

    public static VerifyAddressResponse fromMap(ResponseObject paramResponseObject) {
        if (paramResponseObject == null) {
            return null;
        }
        VerifyAddressResponseImpl localVerifyAddressResponseImpl = new VerifyAddressResponseImpl();
        localVerifyAddressResponseImpl.setStatus(paramResponseObject.getBooleanValue("status"));
        localVerifyAddressResponseImpl.setCount(paramResponseObject.getInteger("count"));
        localVerifyAddressResponseImpl.setSuggestions(suggestionListConverter.read(paramResponseObject, "value"));
        localVerifyAddressResponseImpl.asResponse();
        // validate throws unless status, count and the suggestion list were all read as non-null.
        return localVerifyAddressResponseImpl.validate();
    }

    @Override
    public VerifyAddressResponse parse(ParsedResponse response) {
        return fromMap(response.getObject());
    }

    @Override
    public String serialize(VerifyAddressResponse value) {
        return toMap(value).toString();
    }
}
