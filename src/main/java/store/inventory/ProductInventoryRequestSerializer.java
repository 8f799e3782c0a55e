package store.inventory;

import scratch.configuration.ScratchConfiguration;
import http.AbstractRequestBuilder;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;

public class ProductInventoryRequestSerializer extends AbstractRequestBuilder<ProductInventoryRequestView> {
  /**
   * Create a new bundle for a ProductInventoryRequestView.
   *
   * @param input input.
   * @return output.
   */
  public static ResponseObject toBundle(ProductInventoryRequestView input) {
    return fillBundle(input, ScratchConfiguration.getJsonFactory().createObject());
  }

  /**
   * @param input input.
   * @param output output.
   * @return output for method chaining.
   */
  public static ResponseObject fillBundle(ProductInventoryRequestView input, MutableResponseObject output) {
    // The output check runs before the null-input check, so it applies even when input is null.
    Preconditions.checkNotNull(output);
    // A null input gives null, not an empty object.
    if (input == null) {
      return null;
    }
    // A null productId leaves the key out instead of writing a null value.
    if (input.getProductId() != null) {
      output.setString("numeroProduit", input.getProductId());
    }
    return output;
  }

  /**
   * Create a new ProductInventoryRequest from a bundle.
   *
   * @param input input.
   * @return output.
   */
  public static ProductInventoryRequestView fromBundle(ResponseObject input) {
    if (input == null) {
      return null;
    }
    ProductInventoryRequestBody output = new ProductInventoryRequestBody();
    output.setProductId(input.getText("numeroProduit"));
    output.build();
    return output;
  }

  @Override
  public ProductInventoryRequestView parse(ParsedResponse responseObject) {
    return fromBundle(responseObject.getObject());
  }

  @Override
  public String serialize(ProductInventoryRequestView object) {
    // The object must not be null: toBundle would return null and toString would then throw
    // NullPointerException.
    return toBundle(object).toString();
  }
}
