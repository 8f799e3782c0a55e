/*
 * Maps fifteen text fields of a Display to and from string keys of a response object: start and
 * end dates, French and English legal texts and short legal texts, visual ids, title links,
 * destination pages and URLs, and the template type. toMap creates an empty object from the
 * configured JSON factory and hands it to fillMap, and fromMap reads every key back into a
 * MutableDisplay. parse takes the top-level object of a parsed response, and serialize turns a
 * freshly filled map into its string form.
 */
package app.promotion;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class DisplayInfoConverter extends AbstractRequestBuilder<Display> {
    public static ResponseObject toMap(Display displayInfo) {
        return fillMap(displayInfo, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject fillMap(Display displayInfo, MutableResponseObject map) {
        // The map is checked before displayInfo, so a null map is rejected even when displayInfo
        // is null.
        Preconditions.checkNotNull(map);
        // A null displayInfo returns null instead of the allocated map, so toMap(null) also gives
        // null.
        if (displayInfo == null) {
            return null;
        }
        // Each field is written only when it is non-null, so no key ever carries a null. For
        // example, a Display with only its two dates set produces an object holding exactly those
        // two date keys.
        if (displayInfo.getStartDate() != null) {
            map.setString("dateDebutAffichage", displayInfo.getStartDate());
        }
        if (displayInfo.getEndDate() != null) {
            map.setString("dateFinAffichage", displayInfo.getEndDate());
        }
        if (displayInfo.getLegalTextFr() != null) {
            map.setString("texteLegalFr", displayInfo.getLegalTextFr());
        }
        if (displayInfo.getLegalTextEn() != null) {
            map.setString("texteLegalEn", displayInfo.getLegalTextEn());
        }
        if (displayInfo.getShortLegalTextFr() != null) {
            map.setString("texteLegalCourtFr", displayInfo.getShortLegalTextFr());
        }
        if (displayInfo.getShortLegalTextEn() != null) {
            map.setString("texteLegalCourtEn", displayInfo.getShortLegalTextEn());
        }
        if (displayInfo.getVisualFr() != null) {
            map.setString("idVisuelFr", displayInfo.getVisualFr());
        }
        if (displayInfo.getVisualEn() != null) {
            map.setString("idVisuelEn", displayInfo.getVisualEn());
        }
        if (displayInfo.getTitleHrefFr() != null) {
            map.setString("titreHrefFr", displayInfo.getTitleHrefFr());
        }
        if (displayInfo.getTitleHrefEn() != null) {
            map.setString("titreHrefEn", displayInfo.getTitleHrefEn());
        }
        if (displayInfo.getDestinationPageFr() != null) {
            map.setString("pageDestinationFr", displayInfo.getDestinationPageFr());
        }
        if (displayInfo.getDestinationPageEn() != null) {
            map.setString("pageDestinationEn", displayInfo.getDestinationPageEn());
        }
        if (displayInfo.getDestinationUrlFr() != null) {
            map.setString("urlDestinationFr", displayInfo.getDestinationUrlFr());
        }
        if (displayInfo.getDestinationUrlEn() != null) {
            map.setString("urlDestinationEn", displayInfo.getDestinationUrlEn());
        }
        // The template type goes under its own key and follows the same skip-if-null rule as the
        // other fields.
        if (displayInfo.getTemplateType() != null) {
            map.setString("gabarit", displayInfo.getTemplateType());
        }
        return map;
    }

    public static Display fromMap(ResponseObject map) {
        if (map == null) {
            return null;
        }
        // All fifteen keys are read unconditionally and match the keys fillMap writes, so any key
        // renamed on one side must be renamed on the other.
        final MutableDisplay __result = new MutableDisplay();
        __result.setStartDate(map.getText("dateDebutAffichage"));
        __result.setEndDate(map.getText("dateFinAffichage"));
        __result.setLegalTextFr(map.getText("texteLegalFr"));
        __result.setLegalTextEn(map.getText("texteLegalEn"));
        __result.setShortLegalTextFr(map.getText("texteLegalCourtFr"));
        __result.setShortLegalTextEn(map.getText("texteLegalCourtEn"));
        __result.setVisualFr(map.getText("idVisuelFr"));
        __result.setVisualEn(map.getText("idVisuelEn"));
        __result.setTitleHrefFr(map.getText("titreHrefFr"));
        __result.setTitleHrefEn(map.getText("titreHrefEn"));
        __result.setDestinationPageFr(map.getText("pageDestinationFr"));
        __result.setDestinationPageEn(map.getText("pageDestinationEn"));
        __result.setDestinationUrlFr(map.getText("urlDestinationFr"));
        __result.setDestinationUrlEn(map.getText("urlDestinationEn"));
        __result.setTemplateType(map.getText("gabarit"));
        // The populated MutableDisplay is returned through self().
        return __result.self();
    }

    @Override
    public Display parse(ParsedResponse parsedResponse) {
        // Only the top-level object of the parsed response is read; any other content is ignored.
        return fromMap(parsedResponse.getObject());
    }

    @Override
    public String serialize(Display displayInfo) {
        // Each call builds a new map and relies on its toString for the text form.
        ResponseObject map = toMap(displayInfo);
        return map.toString();
    }
}
