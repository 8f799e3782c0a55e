/*
 * Mutable holder for a location state and a store, serving as its own builder: build() returns the
 * same instance, and the nested Builder only forwards to setters on one target. The copy
 * constructor shares the location state by reference but copies the store into a new
 * SuccursaleListItem. Equality and hash use both fields, null-safely.
 */
package storelocator3;

import app.model.PromotionView;
import app.model.SuccursaleListItem;

import app.model4.LocationState;

public class ClosestStore implements ClosestStoreData {
  LocationState locationState;

  PromotionView store;

  public ClosestStore(ClosestStoreData copyFrom) {
    this();
    copyFrom(copyFrom);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public PromotionView getStore() {
    return store;
  }

  public void setStore(PromotionView store) {
    this.store = store;
  }

  public ClosestStore build() {
    return this;
  }

  /**
   * A null store stays null; otherwise the copy is a SuccursaleListItem whatever type the source
   * held.
   */
  public void copyFrom(ClosestStoreData copyFrom) {
    this.locationState = copyFrom.getLocationState();
    this.store = copyFrom.getStore() == null ? null : new SuccursaleListItem(copyFrom.getStore());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing exact classes means a subclass instance never equals a ClosestStore, even with
    // equal fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    ClosestStoreData that = (ClosestStoreData) o;

    if (getLocationState() != null ? !getLocationState().equals(that.getLocationState()) : that.getLocationState() != null) {
      return false;
    }
    if (getStore() != null ? !getStore().equals(that.getStore()) : that.getStore() != null) {
      return false;
    }

    return true;
  }

  public void setLocationState(LocationState locationState) {
    this.locationState = locationState;
  }

  @Override
  public int hashCode() {
    int result = getLocationState() != null ? getLocationState().hashCode() : 0;
    // With both fields null the hash is 0; otherwise it is 31 times the location hash plus the
    // store hash.
    result = 31 * result + (getStore() != null ? getStore().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ClosestStore{"
        + "locationState=" + locationState
        + ", store=" + store
        + '}';
  }

  @Override
  public LocationState getLocationState() {
    return locationState;
  }

  public static class Builder {
    private final ClosestStore target;

    public Builder() {
      this.target = new ClosestStore();
    }

    public ClosestStore build() {
      // Returns the target itself, so calling with-methods after build() still changes the object
      // already handed out.
      return target.build();
    }

    public Builder withLocationState(LocationState locationState) {
      target.setLocationState(locationState);
      return this;
    }

    public Builder withStore(PromotionView store) {
      target.setStore(store);
      return this;
    }

    public Builder(ClosestStoreData copyFrom) {
      this.target = new ClosestStore(copyFrom);
    }
  }

  public ClosestStore() {
  }
}
