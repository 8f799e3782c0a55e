/*
 * Converts ProductInfo records to and from the response-object form used by the request builder.
 * toBm gets a fresh empty object from the configured JSON factory and passes it to populateBm,
 * which writes only the non-null fields. fromBm reads the same five keys back into a new
 * KeystoreDataImpl. parse and serialize are thin wrappers over these static methods.
 */
package app.model;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import app.json.StringListConverter;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class KeystoreDataConverter extends AbstractRequestBuilder<ProductInfo> {

    public static ResponseObject toBm(ProductInfo r) {
        return populateBm(r, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject populateBm(ProductInfo r, MutableResponseObject o) {
        // The target is checked before the null-record case, so a null target is rejected even
        // when r is also null.
        Preconditions.checkNotNull(o);
        // A null record gives null rather than an empty object.
        if (r == null) {
            return null;
        }
        // Null fields are skipped, so their keys are absent from the output object rather than
        // written as null.
        if (r.getUsername() != null) {
            o.setString("username", r.getUsername());
        }
        if (r.getPassword() != null) {
            o.setString("password", r.getPassword());
        }
        if (r.getRefreshToken() != null) {
            o.setString("refreshToken", r.getRefreshToken());
        }
        if (r.getDalleLiaNumber() != null) {
            o.setString("dalleLiaNumber", r.getDalleLiaNumber());
        }
        if (r.getDalleLiaNumbers() != null) {
            // The string list is written as an array under its own key, separate from the
            // single-number field above.
            o.setArray("dalleLiaNumbers", StringListConverter.toArray(r.getDalleLiaNumbers()));
        }
        return o;
    }

    public static ProductInfo fromBm(ResponseObject o) {
        if (o == null) {
            return null;
        }
        KeystoreDataImpl r = new KeystoreDataImpl();
        r.setUsername(
                o.getText("username"));
        r.setPassword(
                o.getText("password"));
        r.setRefreshToken(
                o.getText("refreshToken"));
        r.setDalleLiaNumber(
                o.getText("dalleLiaNumber"));
        r.setDalleLiaNumbers(
                StringListConverter.fromArray(o.getArray("dalleLiaNumbers")));
        // build returns the same instance and does no checks, so its result is not needed here.
        r.build();
        return r;
    }

    @Override
    public ProductInfo parse(ParsedResponse o) {
        return fromBm(o.getObject());
    }

    @Override
    public String serialize(ProductInfo r) {
        return toBm(r).toString();
    }

}
