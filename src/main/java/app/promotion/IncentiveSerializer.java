/*
 * Converts a Value to and from a ResponseObject holding one nested object under
 * incitatifMecanique, leaving the nested conversion to IncentiveValuesConverter; parse and
 * serialize wrap fromBm and toBm.
 */
package app.promotion;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class IncentiveSerializer extends AbstractRequestBuilder<Value> {
  public static ResponseObject toBm(Value value) {
    return populateBm(value, ScratchConfiguration.getJsonFactory().createObject());
  }

  public static ResponseObject populateBm(Value value, MutableResponseObject mutableResponseObject) {
    Preconditions.checkNotNull(mutableResponseObject);

    if (value == null) {
      return null;
    }

    // Null incentive values leave the key out, so toBm of such a Value gives an empty object.
    if (value.getIncentiveValues() != null) {
      mutableResponseObject.setObject("incitatifMecanique", IncentiveValuesConverter.toMap(value.getIncentiveValues()));
    }

    return mutableResponseObject;
  }

  public static Value fromBm(ResponseObject responseObject) {
    if (responseObject == null) {
      return null;
    }

    ValueData valueData = new ValueData();
    // The nested object is passed to fromMap as read, with no null check here.
    valueData.setIncentiveValues(IncentiveValuesConverter.fromMap(responseObject.getObject("incitatifMecanique")));

    // The return value of build() is not used; valueData itself is returned.
    valueData.build();

    return valueData;
  }

  @Override
  public Value parse(ParsedResponse parsedResponse) {
    return fromBm(parsedResponse.getObject());
  }

  @Override
  public String serialize(Value type) {
    return toBm(type).toString();
  }
}
