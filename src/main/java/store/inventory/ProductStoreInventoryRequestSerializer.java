/*
 * Converts product-and-store inventory requests to and from JSON-style objects keyed
 * "numeroProduit" and "listeSuccursales", handing each list element to StoreIdSerializer. toBundle
 * makes an empty object from the configured factory, and fillBundle writes into it only the fields
 * that are non-null. fromBundle reads both keys back into a new request body. parse and serialize
 * wrap these for the AbstractRequestBuilder contract.
 */
package store.inventory;

import scratch.configuration.ScratchConfiguration;
import http.AbstractRequestBuilder;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;

public class ProductStoreInventoryRequestSerializer extends AbstractRequestBuilder<ProductStoreInventoryRequestView> {
  /**
   * Create a new bundle for a ProductStoreInventoryRequestView.
   *
   * @param input input.
   * @return output.
   */
  public static ResponseObject toBundle(ProductStoreInventoryRequestView input) {
    return fillBundle(input, ScratchConfiguration.getJsonFactory().createObject());
  }

  /**
   * @param input input.
   * @param output output.
   * @return output for method chaining.
   */
  public static ResponseObject fillBundle(ProductStoreInventoryRequestView input, MutableResponseObject output) {
    Preconditions.checkNotNull(output);
    if (input == null) {
      // A null request yields null rather than the output object, so serialize must be given a
      // non-null request or its toString call fails.
      return null;
    }
    if (input.getStoreIds() != null) {
      output.setArray("listeSuccursales", StoreIdSerializer.toBundleList(input.getStoreIds()));
    }
    if (input.getProductId() != null) {
      output.setString("numeroProduit", input.getProductId());
    }
    return output;
  }

  /**
   * Create a new ProductStoreInventoryRequest from a bundle.
   *
   * @param input input.
   * @return output.
   */
  public static ProductStoreInventoryRequestView fromBundle(ResponseObject input) {
    if (input == null) {
      return null;
    }
    ProductStoreInventoryRequestBody output = new ProductStoreInventoryRequestBody();
    // The list produced here is wrapped as unmodifiable, so callers of getStoreIds on a parsed
    // request cannot add or remove stores.
    output.setStoreIds(StoreIdSerializer.fromBundleList(input.getArray("listeSuccursales")));
    output.setProductId(input.getText("numeroProduit"));
    output.build();
    return output;
  }

  @Override
  public ProductStoreInventoryRequestView parse(ParsedResponse responseObject) {
    return fromBundle(responseObject.getObject());
  }

  @Override
  public String serialize(ProductStoreInventoryRequestView object) {
    return toBundle(object).toString();
  }
}
