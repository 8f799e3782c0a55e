/*
 * Converts a StoreIdAttribute to and from a JSON object that has a single integer key, "pos_id".
 * toMap creates an object through ScratchConfiguration's factory and fills it through fillMap.
 * parse and serialize adapt the static pair to AbstractRequestBuilder, and a null source gives
 * null in both directions.
 */
package app.cart.model;

import http.AbstractRequestBuilder;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import scratch.configuration.ScratchConfiguration;

public class CartItemEntityMapper extends AbstractRequestBuilder<StoreIdAttribute> {
  public static ResponseObject toMap(StoreIdAttribute source) {
    return fillMap(source, ScratchConfiguration.getJsonFactory().createObject());
  }

  /**
   * The response is checked before the source, so a null response fails even when the source is
   * null.
   */
  public static ResponseObject fillMap(StoreIdAttribute source, MutableResponseObject response) {
    Preconditions.checkNotNull(response);
    if (source == null) {
      return null;
    }
    response.setInt("pos_id", source.getStoreId());
    return response;
  }

  public static StoreIdAttribute fromMap(ResponseObject source) {
    if (source == null) {
      return null;
    }
    StoreIdAttributeImpl builder = new StoreIdAttributeImpl();
    builder.setStoreId(source.getInt("pos_id"));
    builder.build();
    return builder;
  }

  @Override
  public StoreIdAttribute parse(ParsedResponse json) {
    return fromMap(json.getObject());
  }

  @Override
  public String serialize(StoreIdAttribute object) {
    return toMap(object).toString();
  }
}
