package store.inventory;

import scratch.configuration.ScratchConfiguration;
import http.AbstractRequestBuilder;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;

public class ProductStoreInventoryResponseSerializer extends AbstractRequestBuilder<ProductStoreInventoryResponseView> {
  /**
   * Create a new bundle for a ProductStoreInventoryResponseView.
   *
   * @param input input.
   * @return output.
   */
  public static ResponseObject toBundle(ProductStoreInventoryResponseView input) {
    return fillBundle(input, ScratchConfiguration.getJsonFactory().createObject());
  }

  /**
   * @param input input.
   * @param output output.
   * @return output for method chaining.
   */
  public static ResponseObject fillBundle(ProductStoreInventoryResponseView input, MutableResponseObject output) {
    // Output is checked first, even when input is null.
    Preconditions.checkNotNull(output);
    if (input == null) {
      return null;
    }
    // A null inventory leaves "inventaire" out, while an empty one is written as an empty array.
    if (input.getInventory() != null) {
      output.setArray("inventaire", StoreInventorySerializer.toBundleList(input.getInventory()));
    }
    return output;
  }

  /**
   * Create a new ProductStoreInventoryResponse from a bundle.
   *
   * @param input input.
   * @return output.
   */
  public static ProductStoreInventoryResponseView fromBundle(ResponseObject input) {
    if (input == null) {
      return null;
    }
    ProductStoreInventoryResponse output = new ProductStoreInventoryResponse();
    // The parsed list is unmodifiable, so entries cannot be added or removed. Set a new list
    // instead.
    output.setInventory(StoreInventorySerializer.fromBundleList(input.getArray("inventaire")));
    output.build();
    return output;
  }

  @Override
  public ProductStoreInventoryResponseView parse(ParsedResponse responseObject) {
    return fromBundle(responseObject.getObject());
  }

  @Override
  public String serialize(ProductStoreInventoryResponseView object) {
    return toBundle(object).toString();
  }
}
