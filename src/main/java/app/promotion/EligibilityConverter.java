/*
 * Converts Eligibility values to and from a response object with four optional string keys:
 * status, short status, start date and end date. toMap allocates an empty object from the
 * configured JSON factory and fills it through fillMap. fromMap creates an EligibilityData, sets
 * each field from its key and returns it through build. parse and serialize adapt these static
 * methods to the request builder base class.
 */
package app.promotion;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class EligibilityConverter extends AbstractRequestBuilder<Eligibility> {
    public static ResponseObject toMap(Eligibility eligibility) {
        return fillMap(eligibility, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject fillMap(Eligibility eligibility, MutableResponseObject map) {
        // The map is checked before the eligibility, so a null map is rejected even when
        // eligibility is null.
        Preconditions.checkNotNull(map);

        if (eligibility == null) {
            return null;
        }
        // Null fields are skipped, so a key is present only for a value the eligibility actually
        // has. For example, a status of "A" with every other field null yields an object holding
        // only the status key.
        if (eligibility.getStatus() != null) {
            map.setString("statut", eligibility.getStatus());
        }
        if (eligibility.getStatusShort() != null) {
            map.setString("statutDerive", eligibility.getStatusShort());
        }
        if (eligibility.getStartDate() != null) {
            map.setString("dateDebut", eligibility.getStartDate());
        }
        if (eligibility.getEndDate() != null) {
            map.setString("dateFin", eligibility.getEndDate());
        }
        return map;
    }

    public static Eligibility fromMap(ResponseObject map) {
        if (map == null) {
            return null;
        }
        // The four keys read here mirror those written in fillMap, and the short status is stored
        // under its own key.
        final EligibilityData __result = new EligibilityData();
        __result.setStatus(map.getText("statut"));
        __result.setStatusShort(map.getText("statutDerive"));
        __result.setStartDate(map.getText("dateDebut"));
        __result.setEndDate(map.getText("dateFin"));
        return __result.build();
    }

    @Override
    public Eligibility parse(ParsedResponse parsedResponse) {
        return fromMap(parsedResponse.getObject());
    }

    @Override
    public String serialize(Eligibility eligibility) {
        ResponseObject map = toMap(eligibility);
        return map.toString();
    }
}
