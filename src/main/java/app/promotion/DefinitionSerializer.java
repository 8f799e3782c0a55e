/*
 * Converts a Definition to and from a ResponseObject, one key per getter, with populateBm and
 * fromBm using the same eight keys. toBm starts from an empty object made by
 * ScratchConfiguration's JSON factory and fills it; serialize renders that object with toString,
 * while parse takes the parsed response's object and rebuilds a MutableDefinition. Null fields are
 * left out when writing, and each written value is read back from the key it was written to.
 */
package app.promotion;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class DefinitionSerializer extends AbstractRequestBuilder<Definition> {
  public static ResponseObject toBm(Definition definition) {
    return populateBm(definition, ScratchConfiguration.getJsonFactory().createObject());
  }

  public static ResponseObject populateBm(Definition definition, MutableResponseObject mutableResponseObject) {
    // The target check runs before the null-definition return, so it applies even when definition
    // is null.
    Preconditions.checkNotNull(mutableResponseObject);

    if (definition == null) {
      return null;
    }

    // A null field is skipped rather than written, so its key is absent; for example a Definition
    // with only labelFr set yields an object holding just libelleFr.
    if (definition.getLabelFr() != null) {
      mutableResponseObject.setString("libelleFr", definition.getLabelFr());
    }

    if (definition.getLabelEn() != null) {
      mutableResponseObject.setString("libelleEn", definition.getLabelEn());
    }

    if (definition.getTitleFr() != null) {
      mutableResponseObject.setString("titreFr", definition.getTitleFr());
    }

    if (definition.getTitleEn() != null) {
      mutableResponseObject.setString("titreEn", definition.getTitleEn());
    }

    if (definition.getDescriptionShortFr() != null) {
      mutableResponseObject.setString("descriptionCourteFr", definition.getDescriptionShortFr());
    }

    if (definition.getDescriptionShortEn() != null) {
      mutableResponseObject.setString("descriptionCourteEn", definition.getDescriptionShortEn());
    }

    if (definition.getDescriptionLongFr() != null) {
      mutableResponseObject.setString("descriptionLongueFr", definition.getDescriptionLongFr());
    }

    if (definition.getDescriptionLongEn() != null) {
      mutableResponseObject.setString("descriptionLongueEn", definition.getDescriptionLongEn());
    }

    return mutableResponseObject;
  }

  public static Definition fromBm(ResponseObject responseObject) {
    if (responseObject == null) {
      return null;
    }

    // Every key is read whether or not it was written, and each field takes getText's result as
    // is, with no defaults.
    MutableDefinition definition = new MutableDefinition();

    definition.setLabelFr(responseObject.getText("libelleFr"));
    definition.setLabelEn(responseObject.getText("libelleEn"));
    definition.setTitleFr(responseObject.getText("titreFr"));
    definition.setTitleEn(responseObject.getText("titreEn"));
    definition.setDescriptionShortFr(responseObject.getText("descriptionCourteFr"));
    definition.setDescriptionShortEn(responseObject.getText("descriptionCourteEn"));
    definition.setDescriptionLongFr(responseObject.getText("descriptionLongueFr"));
    definition.setDescriptionLongEn(responseObject.getText("descriptionLongueEn"));

    // self() hands back this same mutable instance under the Definition return type.
    return definition.self();
  }

  @Override
  public Definition parse(ParsedResponse parsedResponse) {
    return fromBm(parsedResponse.getObject());
  }

  @Override
  public String serialize(Definition type) {
    return toBm(type).toString();
  }
}
