/*
 * Implements one delivery-date row on top of a CallbackScope. Every getter reads a
 * ShippingDateProperties key from that store. The builder writes values into a child scope, and
 * build applies defaults before releasing that scope. An ObserverRegistry turns store observations
 * into data-binding property-change callbacks. Equality and hash code come from the store alone.
 */
package app.checkout.delivery2;

import androidx.databinding.Observable.OnPropertyChangedCallback;
import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.toggle.ToggleState;
import app.util2.MapBuilder;
import java.util.List;
import java.util.Map;
import reactive3.Observable;
import textview.TextModel;

public class HomeDeliveryViewModel implements HomeDeliveryView {
  private final CallbackScope propertyStore;
  private ObserverRegistry binder;

  /**
   * Package-private, so rows are made through builder(). The store must exist before the registry,
   * which subscribes to its observation stream.
   */
  HomeDeliveryViewModel() {
    propertyStore = new CallbackScope();
    binder =
        new ObserverRegistry(this, createPropertyBinding());
  }

  @Override
  public ToggleState getSelectedDateSwitch() {
    return getProperty(ShippingDateProperties.selectedDateSwitch);
  }

  @Override
  public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> properties) {
    return propertyStore.observeChildren(properties);
  }

  @Override
  public TextModel getTimeText() {
    return getProperty(ShippingDateProperties.timeText);
  }

  @Override
  public TextModel getDateText() {
    return getProperty(ShippingDateProperties.dateText);
  }

  @Override
  public void addOnPropertyChangedCallback(OnPropertyChangedCallback listener) {
    binder.addOnPropertyChangedCallback(listener);
  }

  @Override
  public void removeOnPropertyChangedCallback(OnPropertyChangedCallback listener) {
    binder.removeOnPropertyChangedCallback(listener);
  }

  // Defaults isHidden to false when the builder did not set it
  public void applyDefaults(ReleasableScope propertyValues) {
    if (propertyValues.getValue(ShippingDateProperties.isHidden)
        == null) {
      // The default is built as a {"value": false} map read through BooleanAdapter, so isHidden
      // ends up false when the builder never set it.
      Map isHiddenData = MapBuilder.builder()
          .put("value", false)
          .build();
      BooleanAdapter isHiddenAdapter = new BooleanAdapter();
      Boolean isHiddenValue = isHiddenAdapter.read(Boolean.class, isHiddenData);
      propertyValues.put(ShippingDateProperties.isHidden,
          isHiddenValue);
    }
  }

  public static HomeDeliveryViewModelBuilder builder() {
    return new HomeDeliveryViewModelBuilder();
  }

  /**
   * Synchronized like createPropertyValues, so cancelling cannot interleave with creating a child
   * scope.
   */
  @Override
  public synchronized void cancel() {
    propertyStore.cancel();
  }

  public static class HomeDeliveryViewModelBuilder {
    private final HomeDeliveryViewModel viewModel;
    private final ReleasableScope values;

    HomeDeliveryViewModelBuilder() {
      viewModel = new HomeDeliveryViewModel();
      values = viewModel.createPropertyValues();
    }

    /**
     * Defaults go into the same child scope the with methods wrote to, so they must be applied
     * before that scope is released.
     */
    public HomeDeliveryViewModel build() {
      viewModel.applyDefaults(values);
      values.release();
      return viewModel;
    }

    public HomeDeliveryViewModelBuilder withDateText(TextModel value) {
      values.put(ShippingDateProperties.dateText, value);
      return this;
    }

    public HomeDeliveryViewModelBuilder withId(int value) {
      values.put(ShippingDateProperties.id, value);
      return this;
    }

    public HomeDeliveryViewModelBuilder withSelectedDateSwitch(ToggleState value) {
      values.put(ShippingDateProperties.selectedDateSwitch, value);
      return this;
    }

    public HomeDeliveryViewModelBuilder withTimeText(TextModel value) {
      values.put(ShippingDateProperties.timeText, value);
      return this;
    }
  }

  @Override
  public int getId() {
    // Unboxes the stored Integer, so withId must have set an id before this is read.
    return getProperty(ShippingDateProperties.id);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof HomeDeliveryViewModel)) {
      return false;
    } else {
      HomeDeliveryViewModel that = (HomeDeliveryViewModel) o;
      // Two rows are equal exactly when their stores are equal; hashCode uses the same store so
      // the two stay consistent.
      return this.propertyStore.equals(that.propertyStore);
    }
  }

  @Override
  public int hashCode() {
    return this.propertyStore.hashCode();
  }

  @Override
  public Boolean isHidden() {
    return getProperty(ShippingDateProperties.isHidden);
  }

  public <T> T getProperty(ScopeKey<T> key) {
    return propertyStore.getValue(key);
  }

  public Observable<ScopeContext> createPropertyBinding() {
    return propertyStore.observe();
  }

  /**
   * Returns the store's child scope, which the builder fills and build then releases.
   */
  public synchronized ReleasableScope createPropertyValues() {
    return propertyStore.getOrCreateChildScope();
  }

  /**
   * Retain and release are passed to the store, whose lifetime this row shares.
   */
  @Override
  public final void retain() {
    propertyStore.retain();
  }

  @Override
  public <T> Observable<T> observeValue(ScopeKey<T> key) {
    return propertyStore.observeValue(key);
  }

  @Override
  public final void release() {
    propertyStore.release();
  }
}
