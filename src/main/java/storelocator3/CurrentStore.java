/*
 * Mutable holder pairing a store with a CurrentStoreType, acting as its own builder since build()
 * returns itself. The static builder starts from a copy of existing data; copying shares the enum
 * type and copies the store into a new SuccursaleListItem. Equality requires the exact same class
 * and compares type and store null-safely; the hash is 31 times the type hash plus the store hash,
 * with nulls counting as 0.
 */
package storelocator3;

import app.model.PromotionView;
import app.model.SuccursaleListItem;

import storelocator3.CurrentStoreData.CurrentStoreType;

public class CurrentStore implements CurrentStoreData {
  CurrentStoreType type;

  PromotionView store;

  public CurrentStore(CurrentStoreData copyFrom) {
    this();
    copyFrom(copyFrom);
  }

  /**
   * Fields are read from copyFrom once here, so setting new values on copyFrom afterwards does not
   * affect the builder's target.
   */
  public static Builder builder(CurrentStoreData copyFrom) {
    return new Builder(copyFrom);
  }

  @Override
  public PromotionView getStore() {
    return store;
  }

  public void setType(CurrentStoreType type) {
    this.type = type;
  }

  public CurrentStore build() {
    return this;
  }

  public void copyFrom(CurrentStoreData copyFrom) {
    this.type = copyFrom.type();
    this.store = copyFrom.getStore() == null ? null : new SuccursaleListItem(copyFrom.getStore());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    CurrentStoreData that = (CurrentStoreData) o;

    if (type() != null ? !type().equals(that.type()) : that.type() != null) {
      return false;
    }
    if (getStore() != null ? !getStore().equals(that.getStore()) : that.getStore() != null) {
      return false;
    }

    return true;
  }

  public void setStore(PromotionView store) {
    this.store = store;
  }

  @Override
  public int hashCode() {
    int result = this.type() != null ? this.type().hashCode() : 0;
    result = 31 * result + (getStore() != null ? getStore().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CurrentStore{"
        + "type=" + this.type
        + ", store=" + this.store
        + '}';
  }

  @Override
  public CurrentStoreType type() {
    return type;
  }

  public static class Builder {
    private final CurrentStore target;

    public Builder() {
      this.target = new CurrentStore();
    }

    public CurrentStore build() {
      // Returns the shared target, so with-calls after build() keep changing the object already
      // returned.
      return target.build();
    }

    public Builder withStore(PromotionView store) {
      target.setStore(store);
      return this;
    }

    public Builder withType(CurrentStoreType type) {
      target.setType(type);
      return this;
    }

    public Builder(CurrentStoreData copyFrom) {
      this.target = new CurrentStore(copyFrom);
    }
  }

  public CurrentStore() {
  }
}
