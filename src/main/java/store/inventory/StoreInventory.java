/*
 * Pairs a store identifier with a quantity for one entry of an inventory response, both kept as
 * text exactly as given and either set directly or copied from another StoreInventoryView. There
 * is no Builder here; instances come from the no-arg constructor plus setters or from the copy
 * constructor.
 */
package store.inventory;

/**
 * Response for StoreInventory.
 *
 */
public class  StoreInventory implements StoreInventoryView {
  public  StoreInventory(StoreInventoryView input) {
    this();
    copyFrom(input);
  }

  public  StoreInventory build(){
    return this;
  }

  /**
   * Copy the properties of {@code input} to this object.
   *
   * @param input Input.
   */
  public void copyFrom(StoreInventoryView input) {
    storeId = input.getStoreId();
    // Quantity is copied as a String without parsing, so empty or non-numeric text passes through
    // unchanged.
    quantity = input.getQuantity();
  }

  public void setQuantity(String quantity) {
    this.quantity = quantity;
  }

  @Override
  public boolean equals(Object o){
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    StoreInventoryView that = (StoreInventoryView) o;
    if (getStoreId() != null ? !getStoreId().equals(that.getStoreId()) : that.getStoreId() != null) return false;
    if (getQuantity() != null ? !getQuantity().equals(that.getQuantity()) : that.getQuantity() != null) return false;
    return true;
  }

  public void setStoreId(String storeId) {
    this.storeId = storeId;
  }

  @Override
  public int hashCode() {
    // Mixes the two hashes with the multiplier 31; with both fields null the result is 0 * 31 + 0
    // = 0.
    int __h = getStoreId() != null ? getStoreId().hashCode() : 0;
    __h = __h * 31 + (getQuantity() != null ? getQuantity().hashCode() : 0);
    return __h;
  }

  @Override
  public String getStoreId() {
    return storeId;
  }

  @Override
  public String getQuantity() {
    return quantity;
  }

  @Override
  public String toString() {
    return "StoreInventory{" +
      "storeId=" + storeId +
      ", quantity=" + quantity +
      '}';
  }

  public StoreInventory() {}


  // ---------------------------------------------------------------------------
  //                      VARIABLES
  // ---------------------------------------------------------------------------

  // The storeId value.
  String storeId;

  // The quantity value.
  String quantity;
}
