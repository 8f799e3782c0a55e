/*
 * Converts Specification values to and from a response object. The code and type are optional
 * strings, and the two SpecificationCategory values are nested as child objects. fillMap delegates
 * each child to SpecificationCategoryConverter.toMap, so every nested object is allocated
 * separately from the configured JSON factory. fromMap reverses this by calling
 * SpecificationCategoryConverter.fromMap on each child object and then fills a SpecificationData.
 */
package app.promotion;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class SpecificationConverter extends AbstractRequestBuilder<Specification> {
    public static ResponseObject toMap(Specification specification) {
        return fillMap(specification, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject fillMap(Specification specification, MutableResponseObject map) {
        // The map is checked before the specification, so a null map is rejected even when
        // specification is null.
        Preconditions.checkNotNull(map);
        if (specification == null) {
            return null;
        }
        if (specification.getSpecificationCode() != null) {
            map.setString("code", specification.getSpecificationCode());
        }
        if (specification.type() != null) {
            map.setString("type", specification.type());
        }
        if (specification.category() != null) {
            // Each child object gets its own freshly created map. If the same category is returned
            // by both category and getMecanicalType, it is still written twice, once under each
            // key.
            map.setObject("categorie", SpecificationCategoryConverter.toMap(specification.category()));
        }
        // The getMecanicalType value uses the same category converter and nesting as category,
        // under a separate key.
        if (specification.getMecanicalType() != null) {
            map.setObject("typeMecanique", SpecificationCategoryConverter.toMap(specification.getMecanicalType()));
        }
        return map;
    }

    public static Specification fromMap(ResponseObject map) {
        if (map == null) {
            return null;
        }
        final SpecificationData __result = new SpecificationData();
        __result.setSpecificationCode(map.getText("code"));
        __result.setType(map.getText("type"));
        // If getObject yields null for a key, SpecificationCategoryConverter.fromMap returns null
        // and the field stays null.
        __result.setCategory(SpecificationCategoryConverter.fromMap(map.getObject("categorie")));
        __result.setMecanicalType(SpecificationCategoryConverter.fromMap(map.getObject("typeMecanique")));
        return __result.build();
    }

    @Override
    public Specification parse(ParsedResponse parsedResponse) {
        return fromMap(parsedResponse.getObject());
    }

    @Override
    public String serialize(Specification specification) {
        ResponseObject map = toMap(specification);
        return map.toString();
    }
}
