/*
 * Converts IncentiveValues to and from a response object. The incentive code and multiplicator are
 * optional string keys, and points is an integer key. toMap allocates an empty object from the
 * configured JSON factory for fillMap. fromMap fills an IncentiveValuesData and returns it through
 * build, and parse and serialize adapt both methods to the request builder base class.
 */
package app.promotion;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class IncentiveValuesConverter extends AbstractRequestBuilder<IncentiveValues> {
    public static ResponseObject toMap(IncentiveValues incentiveValues) {
        return fillMap(incentiveValues, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject fillMap(IncentiveValues incentiveValues, MutableResponseObject map) {
        // The map is checked before the incentive values, so a null map is rejected even when
        // incentiveValues is null.
        Preconditions.checkNotNull(map);
        if (incentiveValues == null) {
            return null;
        }
        // String fields are skipped when null, so their keys may be absent.
        if (incentiveValues.getIncentiveCode() != null) {
            map.setString("code", incentiveValues.getIncentiveCode());
        }
        // points is a primitive int, so it is always written, even when it is 0.
        map.setInt("points", incentiveValues.getPoints());
        if (incentiveValues.getMultiplicator() != null) {
            map.setString("effetMultiplicateur", incentiveValues.getMultiplicator());
        }
        return map;
    }

    public static IncentiveValues fromMap(ResponseObject map) {
        if (map == null) {
            return null;
        }
        final IncentiveValuesData __result = new IncentiveValuesData();
        __result.setIncentiveCode(map.getText("code"));
        // Read as an int to match the setInt call in fillMap.
        __result.setPoints(map.getInt("points"));
        __result.setMultiplicator(map.getText("effetMultiplicateur"));
        return __result.build();
    }

    @Override
    public IncentiveValues parse(ParsedResponse parsedResponse) {
        return fromMap(parsedResponse.getObject());
    }

    @Override
    public String serialize(IncentiveValues incentiveValues) {
        ResponseObject map = toMap(incentiveValues);
        return map.toString();
    }
}
