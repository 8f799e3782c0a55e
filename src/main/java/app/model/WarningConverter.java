/*
 * Converts warnings (Identified) to and from the response-object form under the keys "warningKey"
 * and "warningMessage". toBm passes a fresh factory object to populateBm, which writes only
 * non-null values. fromBm reads both keys into a new WarningImpl. parse and serialize wrap these
 * static methods.
 */
package app.model;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class WarningConverter extends AbstractRequestBuilder<Identified> {

    public static ResponseObject toBm(Identified w) {
        return populateBm(w, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject populateBm(Identified w, MutableResponseObject o) {
        // The target is checked before the null-warning case is handled.
        Preconditions.checkNotNull(o);
        if (w == null) {
            return null;
        }
        // A null key is omitted rather than written as null.
        if (w.getWarningKey() != null) {
            o.setString("warningKey", w.getWarningKey());
        }
        if (w.getWarningMessage() != null) {
            o.setString("warningMessage", w.getWarningMessage());
        }
        return o;
    }

    public static Identified fromBm(ResponseObject o) {
        if (o == null) {
            return null;
        }
        WarningImpl w = new WarningImpl();
        w.setWarningKey(
                o.getText("warningKey"));
        w.setWarningMessage(
                o.getText("warningMessage"));
        // build returns the same instance and does no checks, so its result is not needed.
        w.build();
        return w;
    }

    @Override
    public Identified parse(ParsedResponse o) {
        return fromBm(o.getObject());
    }

    @Override
    public String serialize(Identified w) {
        return toBm(w).toString();
    }

}
