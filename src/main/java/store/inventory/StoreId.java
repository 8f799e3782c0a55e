/*
 * Wraps one store identifier as a mutable value implementing StoreIdHolder, built through setters,
 * a copy constructor or a nested Builder whose build() returns its single wrapped instance. The
 * request body's store list is copied into instances of this class, so its equals rule governs how
 * those lists compare.
 */
package store.inventory;

/**
 * Value object for StoreId.
 *
 */
public class  StoreId implements StoreIdHolder {
  public  StoreId(StoreIdHolder input) {
    this();
    copyFrom(input);
  }

  public static Builder create() {
    return new Builder();
  }

  public  StoreId build(){
    return this;
  }

  /**
   * Copy the properties of {@code input} to this object.
   *
   * @param input Input.
   */
  public void copyFrom(StoreIdHolder input) {
    storeId = input.getStoreId();
  }

  @Override
  public boolean equals(Object o){
    if (this == o) return true;
    // Only another StoreId can match; a different StoreIdHolder with the same id is unequal.
    if (o == null || getClass() != o.getClass()) return false;

    StoreIdHolder that = (StoreIdHolder) o;
    if (getStoreId() != null ? !getStoreId().equals(that.getStoreId()) : that.getStoreId() != null) return false;
    return true;
  }

  public void setStoreId(String storeId) {
    this.storeId = storeId;
  }

  @Override
  public int hashCode() {
    return getStoreId() != null ? getStoreId().hashCode() : 0;
  }

  @Override
  public String getStoreId() {
    return storeId;
  }

  @Override
  public String toString() {
    return "StoreId{" +
      "storeId=" + storeId +
      '}';
  }

  public StoreId() {}

  // ---------------------------------------------------------------------------
  //                      NESTED CLASSES
  // ---------------------------------------------------------------------------

  /** Builder. */
  public static class Builder {

    private final StoreId body;

    public Builder() {
      body = new StoreId();
    }

    public StoreId build() {
      return body.build();
    }

    /**
     * @param storeId storeId.
     */
    public Builder setStoreId(String storeId) {
      body.setStoreId(storeId);
      return this;
    }

    /**
     * Copies the view at construction, so the built StoreId does not follow later changes to that
     * view; a null view throws NullPointerException in copyFrom.
     */
    public Builder(StoreIdHolder view) {
      body = new StoreId(view);
    }

  }

  // ---------------------------------------------------------------------------
  //                      VARIABLES
  // ---------------------------------------------------------------------------

  // The storeId value.
  String storeId;
}
