/*
 * Converts Visibility values to and from a response object that holds one boolean key. toMap
 * allocates an empty object from the configured JSON factory and passes it to fillMap, and fromMap
 * rebuilds an Availability from that key. parse and serialize wrap these static methods for the
 * request builder base class.
 */
package app.promotion;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class AvailabilityConverter extends AbstractRequestBuilder<Visibility> {
    public static ResponseObject toMap(Visibility availability) {
        return fillMap(availability, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject fillMap(Visibility availability, MutableResponseObject map) {
        // The map is checked before the null test on availability, so a null map is rejected even
        // when there is nothing to write.
        Preconditions.checkNotNull(map);
        if (availability == null) {
            return null;
        }
        // The flag is a primitive, so it is written every time and false is stored as well.
        map.setBoolean("visibleClient", availability.isClientVisible());
        return map;
    }

    public static Availability fromMap(ResponseObject map) {
        if (map == null) {
            return null;
        }
        final Availability __result = new Availability();
        // Reads the same key that fillMap writes; renaming it in one method requires renaming it
        // in the other.
        __result.setClientVisible(map.getBoolean("visibleClient"));
        return __result.build();
    }

    @Override
    public Visibility parse(ParsedResponse parsedResponse) {
        return fromMap(parsedResponse.getObject());
    }

    @Override
    public String serialize(Visibility visibility) {
        ResponseObject map = toMap(visibility);
        return map.toString();
    }
}
