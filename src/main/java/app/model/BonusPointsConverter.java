/*
 * Converts BonusBalance values to and from a response object with the keys type, nb_points and
 * multiplier. parse and serialize route AbstractRequestBuilder through these static helpers.
 */
package app.model;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class BonusPointsConverter extends AbstractRequestBuilder<BonusBalance> {

  public static ResponseObject toMap(BonusBalance item) {
    return fillMap(item, ScratchConfiguration.getJsonFactory().createObject());
  }

  public static ResponseObject fillMap(BonusBalance item, MutableResponseObject jsonElement) {
    Preconditions.checkNotNull(jsonElement);
    if (item == null) {
      return null;
    }
    // All three values are written with no null check, so every non-null item produces all three
    // keys.
    jsonElement.setInt("type", item.type());
    jsonElement.setInt("nb_points", item.points());
    jsonElement.setInt("multiplier", item.multiplier());
    return jsonElement;
  }

  public static BonusBalance fromMap(ResponseObject jsonObject) {
    if (jsonObject == null) {
      return null;
    }
    // The result is always a BonusPoints, whichever BonusBalance implementation was serialized.
    // serialize requires a non-null item, since toMap returns null for null.
    BonusPoints bonusPoints = new BonusPoints();
    bonusPoints.setType(jsonObject.getInt("type"));
    bonusPoints.setPoints(jsonObject.getInt("nb_points"));
    bonusPoints.setMultiplier(jsonObject.getInt("multiplier"));
    bonusPoints.build();
    return bonusPoints;
  }

  @Override
  public BonusBalance parse(ParsedResponse parsedResponse) {
    return fromMap(parsedResponse.getObject());
  }

  @Override
  public String serialize(BonusBalance item) {
    return toMap(item).toString();
  }
}
