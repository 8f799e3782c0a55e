/*
 * Converts PointsTypeBase promotions to and from response objects and arrays. Writing goes through
 * fillMap, which puts each non-null value under its key. Reading goes through fromMap, which fills
 * an InspirePointsEstimation and returns it only after validate, so a read promotion with any of
 * its four values null raises ValidationException. fromArray applies fromMap to each element and
 * returns the results in an unmodifiable list.
 */
package app.model;

import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseArray;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import scratch.configuration.ScratchConfiguration;

public class PromotionMapper extends AbstractRequestBuilder<PointsTypeBase> {

  /**
   * A null list gives null and an empty list an empty array; a null element becomes a null object
   * passed to setObject.
   */
  public static ResponseArray toArray(List<PointsTypeBase> userPromotions) {
    if (userPromotions == null)
      return null;

    MutableResponseArray responseArray = ScratchConfiguration.getJsonFactory().createArray();
    for (PointsTypeBase source : userPromotions) {
      ResponseObject object = PromotionMapper.toMap(source);
      responseArray.setObject(object);
    }

    return responseArray;
  }

  public static ResponseObject toMap(PointsTypeBase source) {
    return fillMap(source, ScratchConfiguration.getJsonFactory().createObject());
  }

  /**
   * getType goes under "codePromotion", the same key fromMap reads into setCodePromotion, so the
   * code survives a round trip.
   */
  public static ResponseObject fillMap(PointsTypeBase source, MutableResponseObject payload) {
    Preconditions.checkNotNull(payload);
    if (source == null)
      return null;

    if (source.getType() != null)
      payload.setString("codePromotion", source.getType());
    if (source.getDescriptionFr() != null)
      payload.setString("descriptionCourtePromotionFr", source.getDescriptionFr());
    if (source.getDescriptionEn() != null)
      payload.setString("descriptionCourtePromotionEn", source.getDescriptionEn());
    if (source.getPointsAmount() != null)
      payload.setInteger("totalPointsPromotion", source.getPointsAmount());

    return payload;
  }

  /**
   * A null array gives null. The returned list rejects changes with UnsupportedOperationException.
   * If one element fails validation, the exception escapes and no list is returned; a null element
   * object becomes a null entry, because fromMap returns null for it.
   */
  public static List<PointsTypeBase> fromArray(ResponseArray userPromotions) {
    if (userPromotions == null)
      return null;

    List<PointsTypeBase> promotions = new ArrayList<>();
    for (int i = 0; i < userPromotions.size(); i++) {
      promotions.add(PromotionMapper.fromMap(userPromotions.getObject(i)));
    }
    return Collections.unmodifiableList(promotions);
  }

  public static PointsTypeBase fromMap(ResponseObject config) {
    if (config == null)
      return null;

    InspirePointsEstimation builder = new InspirePointsEstimation();
    builder.setCodePromotion(config.getText("codePromotion"));
    builder.setDescriptionFr(config.getText("descriptionCourtePromotionFr"));
    builder.setDescriptionEn(config.getText("descriptionCourtePromotionEn"));
    builder.setPoints(config.getInteger("totalPointsPromotion"));
    // asBuilder returns the same object and its result is unused, so this call changes nothing.
    builder.asBuilder();

    // Throws ValidationException unless all four values were read as non-null.
    return builder.validate();
  }

  @Override
  public PointsTypeBase parse(ParsedResponse response) {
    ResponseObject object = response.getObject();
    return fromMap(object);
  }

  @Override
  public String serialize(PointsTypeBase data) {
    ResponseObject object = toMap(data);
    return object.toString();
  }
}
