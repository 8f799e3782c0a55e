/*
 * Holds a single product identifier as a mutable request value implementing
 * ProductInventoryRequestView, filled through the setter, the copy constructor or the nested
 * Builder, which all write the same productId field. The Builder wraps one body from construction
 * onward, and its build() returns that same instance, so setter calls made on the Builder after
 * build() still change the object already handed out. equals and hashCode both read productId
 * through its getter, so an instance used as a map key must not have its id changed afterwards.
 */
package store.inventory;

/**
 * Request body for ProductInventoryRequest.
 *
 */
public class  ProductInventoryRequestBody implements ProductInventoryRequestView {
  public  ProductInventoryRequestBody(ProductInventoryRequestView input) {
    // Runs the empty constructor first and then copies; a null input throws NullPointerException
    // inside copyFrom because it calls input.getProductId().
    this();
    copyFrom(input);
  }

  public static Builder create() {
    return new Builder();
  }

  @Override
  public String getProductId() {
    return productId;
  }

  public  ProductInventoryRequestBody build(){
    return this;
  }

  /**
   * Copy the properties of {@code input} to this object.
   *
   * @param input Input.
   */
  public void copyFrom(ProductInventoryRequestView input) {
    productId = input.getProductId();
  }

  @Override
  public boolean equals(Object o){
    if (this == o) return true;
    // The exact-class check means another ProductInventoryRequestView implementation with the same
    // id is never equal to this object.
    if (o == null || getClass() != o.getClass()) return false;

    ProductInventoryRequestView that = (ProductInventoryRequestView) o;
    if (getProductId() != null ? !getProductId().equals(that.getProductId()) : that.getProductId() != null) return false;
    return true;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  @Override
  public int hashCode() {
    // A null id hashes to 0, which matches equals treating two null ids as equal.
    return getProductId() != null ? getProductId().hashCode() : 0;
  }

  @Override
  public String toString() {
    return "ProductInventoryRequestBody{" +
      "productId=" + productId +
      '}';
  }

  public ProductInventoryRequestBody() {}

  // ---------------------------------------------------------------------------
  //                      NESTED CLASSES
  // ---------------------------------------------------------------------------

  /** Builder. */
  public static class Builder {

    private final ProductInventoryRequestBody body;

    public Builder() {
      body = new ProductInventoryRequestBody();
    }

    public ProductInventoryRequestBody build() {
      return body.build();
    }

    /**
     * @param productId productId.
     */
    public Builder setProductId(String productId) {
      body.setProductId(productId);
      return this;
    }

    public Builder(ProductInventoryRequestView view) {
      body = new ProductInventoryRequestBody(view);
    }

  }

  // ---------------------------------------------------------------------------
  //                      VARIABLES
  // ---------------------------------------------------------------------------

  // The productId value.
  String productId;
}
