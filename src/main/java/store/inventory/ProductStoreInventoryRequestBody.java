/*
 * Carries a product id plus a list of store identifiers as a mutable request, filled through
 * setters, a copy constructor or a nested Builder whose build() returns the one body it wraps. The
 * copy path and the setter path treat the list differently: copyFrom rebuilds it element by
 * element, while setStoreIds keeps the caller's list reference. Changes the caller later makes to
 * that list therefore show through getStoreIds, equals and hashCode.
 */
package store.inventory;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body for ProductStoreInventoryRequest.
 *
 */
public class  ProductStoreInventoryRequestBody implements ProductStoreInventoryRequestView {
  public  ProductStoreInventoryRequestBody(ProductStoreInventoryRequestView input) {
    this();
    copyFrom(input);
  }

  public static Builder create() {
    return new Builder();
  }

  /**
   * Returns null for a null list and otherwise a new ArrayList in the same order, where each
   * non-null holder becomes a fresh StoreId and null entries stay null; for example [a, null, b]
   * yields [StoreId(a), null, StoreId(b)], still of size 3.
   */
  private List<StoreIdHolder> copyStores(List<StoreIdHolder> storeIds) {
    if(storeIds == null) {
      return null;
    }
    final List<StoreIdHolder> output = new ArrayList<StoreIdHolder>();
    for(StoreIdHolder input : storeIds) {
      output.add(input == null ? null : new StoreId(input));
    }
    return output;
  }

  @Override
  public String getProductId() {
    return productId;
  }

  @Override
  public List<StoreIdHolder> getStoreIds() {
    return storeIds;
  }

  public  ProductStoreInventoryRequestBody build(){
    return this;
  }

  /**
   * Copy the properties of {@code input} to this object.
   *
   * @param input Input.
   */
  public void copyFrom(ProductStoreInventoryRequestView input) {
    storeIds = copyStores(input.getStoreIds());
    productId = input.getProductId();
  }

  @Override
  public boolean equals(Object o){
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ProductStoreInventoryRequestView that = (ProductStoreInventoryRequestView) o;
    // List.equals compares size and then elements in order; when this list holds StoreId elements,
    // each one demands the exact same class in its equals, so a list of another StoreIdHolder type
    // compares unequal even with matching ids.
    if (getStoreIds() != null ? !getStoreIds().equals(that.getStoreIds()) : that.getStoreIds() != null) return false;
    if (getProductId() != null ? !getProductId().equals(that.getProductId()) : that.getProductId() != null) return false;
    return true;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public void setStoreIds(List<StoreIdHolder> storeIds) {
    this.storeIds = storeIds;
  }

  @Override
  public int hashCode() {
    // Combines the list hash and the id hash with the multiplier 31; with no store list the first
    // term is 0, so the result is just the product id's hash, and with both fields null it is 0.
    int __h = getStoreIds() != null ? getStoreIds().hashCode() : 0;
    __h = __h * 31 + (getProductId() != null ? getProductId().hashCode() : 0);
    return __h;
  }

  @Override
  public String toString() {
    return "ProductStoreInventoryRequestBody{" +
      "storeIds=" + storeIds +
      ", productId=" + productId +
      '}';
  }

  public ProductStoreInventoryRequestBody() {}

  // ---------------------------------------------------------------------------
  //                      NESTED CLASSES
  // ---------------------------------------------------------------------------

  /** Builder. */
  public static class Builder {

    private final ProductStoreInventoryRequestBody body;

    public Builder() {
      body = new ProductStoreInventoryRequestBody();
    }

    public ProductStoreInventoryRequestBody build() {
      return body.build();
    }

    /**
     * @param productId productId.
     */
    public Builder setProductId(String productId) {
      body.setProductId(productId);
      return this;
    }
    /**
     * @param storeIds storeIds.
     */
    public Builder setStoreIds(List<StoreIdHolder> storeIds) {
      body.setStoreIds(storeIds);
      return this;
    }

    public Builder(ProductStoreInventoryRequestView view) {
      body = new ProductStoreInventoryRequestBody(view);
    }

  }

  // ---------------------------------------------------------------------------
  //                      VARIABLES
  // ---------------------------------------------------------------------------

  //List of StoreIdHolder
  List<StoreIdHolder> storeIds;

  // The productId value.
  String productId;
}
