/*
 * Converts SpecificationCategory values to and from a response object with three optional string
 * keys: code, French name and English name. toMap allocates an empty object from the configured
 * JSON factory and passes it to fillMap. fromMap fills a SpecificationCategoryData and returns it
 * through build. SpecificationConverter calls these static methods for its nested category
 * objects.
 */
package app.promotion;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class SpecificationCategoryConverter extends AbstractRequestBuilder<SpecificationCategory> {
    public static ResponseObject toMap(SpecificationCategory category) {
        return fillMap(category, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject fillMap(SpecificationCategory category, MutableResponseObject map) {
        // The map is checked before the category, so a null map is rejected even when category is
        // null.
        Preconditions.checkNotNull(map);
        if (category == null) {
            // Returning null here is what lets SpecificationConverter keep a category absent.
            return null;
        }
        // Each field is written only when non-null, so the result holds anywhere from zero to
        // three keys.
        if (category.getCategoryCode() != null) {
            map.setString("code", category.getCategoryCode());
        }
        if (category.getNameFr() != null) {
            map.setString("nomFr", category.getNameFr());
        }
        if (category.getNameEn() != null) {
            map.setString("nomEn", category.getNameEn());
        }
        return map;
    }

    public static SpecificationCategory fromMap(ResponseObject map) {
        if (map == null) {
            return null;
        }
        final SpecificationCategoryData __result = new SpecificationCategoryData();
        // The keys read here mirror those written in fillMap.
        __result.setCategoryCode(map.getText("code"));
        __result.setNameFr(map.getText("nomFr"));
        __result.setNameEn(map.getText("nomEn"));
        return __result.build();
    }

    @Override
    public SpecificationCategory parse(ParsedResponse parsedResponse) {
        return fromMap(parsedResponse.getObject());
    }

    @Override
    public String serialize(SpecificationCategory specificationCategory) {
        ResponseObject map = toMap(specificationCategory);
        return map.toString();
    }
}
