/*
 * Wraps a string in an EmptyStoreRequest and returns it as ProductViewData.
 */
package app.util;

import app.model4.ProductViewData;
import app.store.EmptyStoreRequest;

public class StringValueFactory {
  public static ProductViewData create(String value) {
    return new EmptyStoreRequest(value);
  }
}
