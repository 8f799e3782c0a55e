/*
 * Converts Identification values to and from a response object with three optional string keys:
 * the identification code, the product sku and the store id. toMap allocates an empty object from
 * the configured JSON factory and passes it to fillMap. fromMap builds an IdentificationData from
 * the same keys, and parse and serialize wrap both methods for the request builder base class.
 */
package app.promotion;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class IdentificationConverter extends AbstractRequestBuilder<Identification> {
    public static ResponseObject toMap(Identification identification) {
        return fillMap(identification, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject fillMap(Identification identification, MutableResponseObject map) {
        // The map is checked before the identification, so a null map is rejected even when
        // identification is null.
        Preconditions.checkNotNull(map);
        if (identification == null) {
            return null;
        }
        // Each field is written only when non-null, so the result holds anywhere from zero to
        // three keys.
        if (identification.getIdentificationCode() != null) {
            map.setString("code", identification.getIdentificationCode());
        }
        if (identification.getSku() != null) {
            map.setString("idProduitSAQ1", identification.getSku());
        }
        if (identification.getStoreId() != null) {
            map.setString("idSuccursale", identification.getStoreId());
        }
        return map;
    }

    public static Identification fromMap(ResponseObject map) {
        if (map == null) {
            return null;
        }
        // The keys read here mirror those written in fillMap; renaming one requires renaming it in
        // both methods.
        final IdentificationData __result = new IdentificationData();
        __result.setIdentificationCode(map.getText("code"));
        __result.setSku(map.getText("idProduitSAQ1"));
        __result.setStoreId(map.getText("idSuccursale"));
        return __result.build();
    }

    @Override
    public Identification parse(ParsedResponse parsedResponse) {
        return fromMap(parsedResponse.getObject());
    }

    @Override
    public String serialize(Identification identification) {
        ResponseObject map = toMap(identification);
        return map.toString();
    }
}
