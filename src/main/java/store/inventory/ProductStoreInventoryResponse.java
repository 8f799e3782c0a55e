/*
 * Holds a per-store inventory list as a mutable response value, filled either by setInventory or
 * by copying another ProductStoreInventoryResponseView. equals and hashCode depend only on that
 * list, so they change whenever the list or its elements change.
 */
package store.inventory;

import java.util.ArrayList;
import java.util.List;

/**
 * Response for ProductStoreInventoryResponse.
 *
 */
public class  ProductStoreInventoryResponse implements ProductStoreInventoryResponseView {
  public  ProductStoreInventoryResponse(ProductStoreInventoryResponseView input) {
    this();
    copyFrom(input);
  }

  /**
   * Null stays null; otherwise each non-null entry is rebuilt as a new StoreInventory and null
   * entries are kept in place, so the copy shares no element objects with the source but keeps its
   * order and size.
   */
  private List<StoreInventoryView> copyInventory(List<StoreInventoryView> inventory) {
    if(inventory == null) {
      return null;
    }
    final List<StoreInventoryView> output = new ArrayList<StoreInventoryView>();
    for(StoreInventoryView input : inventory) {
      output.add(input == null ? null : new StoreInventory(input));
    }
    return output;
  }

  @Override
  public List<StoreInventoryView> getInventory() {
    return inventory;
  }

  public  ProductStoreInventoryResponse build(){
    return this;
  }

  /**
   * Copy the properties of {@code input} to this object.
   *
   * @param input Input.
   */
  public void copyFrom(ProductStoreInventoryResponseView input) {
    inventory = copyInventory(input.getInventory());
  }

  @Override
  public boolean equals(Object o){
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ProductStoreInventoryResponseView that = (ProductStoreInventoryResponseView) o;
    if (getInventory() != null ? !getInventory().equals(that.getInventory()) : that.getInventory() != null) return false;
    return true;
  }

  /**
   * Stores the given list reference as is, unlike copyFrom, so a list from
   * StoreInventorySerializer.fromBundleList stays unmodifiable here.
   */
  public void setInventory(List<StoreInventoryView> inventory) {
    this.inventory = inventory;
  }

  @Override
  public int hashCode() {
    return getInventory() != null ? getInventory().hashCode() : 0;
  }

  @Override
  public String toString() {
    return "ProductStoreInventoryResponse{" +
      "inventory=" + inventory +
      '}';
  }

  public ProductStoreInventoryResponse() {}


  // ---------------------------------------------------------------------------
  //                      VARIABLES
  // ---------------------------------------------------------------------------

  // The inventory value.
  List<StoreInventoryView> inventory;
}
